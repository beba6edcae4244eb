#!/usr/bin/env bash
# Puts the AAR and apklib dependencies (copied to target/aar) where javac and Robolectric find
# them, then links the app's and the libraries' resources with aapt into R.java and resources.ap_.
set -euo pipefail
target=${1:-target}
aars=$target/aar
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/generated-sources/apklib"
res_args=() packages=()
for lib in "$aars"/*.aar "$aars"/*.apklib; do
  dir=$aars/exploded/$(basename "$lib")
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$lib" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then
    case $(basename "$lib") in
      androidx.test*) unzip -qo "$dir/classes.jar" -d "$target/test-classes" ;;
      *) unzip -qo "$dir/classes.jar" -d "$target/classes" ;;
    esac
  fi
  [ -d "$dir/src" ] && cp -r "$dir/src/." "$target/generated-sources/apklib/"
  has_res=$([ -d "$dir/res" ] && ls -A "$dir/res" || true)
  [ -n "$has_res" ] && res_args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ] || [ -n "$has_res" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$extra"
