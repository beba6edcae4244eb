package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

class AssetStickerHandler extends RequestHandler {
    private static final int prefixLength = "file:///android_asset/".length();
    private final AssetManager assets;

    public AssetStickerHandler(Context context) {
        this.assets = context.getAssets();
    }

    @Override public boolean canHandleRequest(Request req) {
        Uri u = req.uri;
        // Taken as a whole, this accepts any URI whose text ends in ".zipg". Other extensions fall
        // through to Picasso's remaining handlers.
        return ("file".equals(u.getScheme()) && !u.getPathSegments().isEmpty()
                && "android_asset".equals(u.getPathSegments().get(0)) && ".zipg".equals(getExtension(req))) || ".zipg".equals(getExtension(req));
    }

    @Override public RequestHandler.Result load(Request request, int networkPolicy) throws IOException {
        InputStream in = null;
        Uri u = request.uri;
        if ("file".equals(u.getScheme()) && !u.getPathSegments().isEmpty()
                && "android_asset".equals(u.getPathSegments().get(0)) && ".zipg".equals(getExtension(request))) {
            in = StickerImageLoader.decodeBase64(assets.open(getAssetPath(request)));
        } else if (".zipg".equals(getExtension(request))) {
            in = StickerImageLoader.decodeBase64(new FileInputStream(u.getPath()));
        }
        // in is null when decodeBase64 failed to read the stream.
        return new RequestHandler.Result(in, Picasso.LoadedFrom.DISK);
    }

    static String getAssetPath(Request data) {
        return data.uri.toString().substring(prefixLength);
    }

    static String getExtension(Request data) {
        // Returns the text from the last dot, dot included, or null when the URI has no dot.
        int dotIndex = data.uri.toString().lastIndexOf(".");
        return dotIndex == -1 ? null : data.uri.toString().substring(dotIndex);
    }
}
