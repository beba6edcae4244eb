/*
 * Static helpers: a download folder under the public DCIM directory, extraction of a zip file into
 * a directory, the app's version name, and a shared-once flag kept in the private "user_info"
 * preferences. hasShared reads the "isHaveShare" flag, which reads false until markShared writes
 * true, so both methods must keep the same file name and key to see each other's value. unzip
 * stands alone and writes entries in the order the zip lists them.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class AppUtils {
    public static String rootDir = String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath()) + "/" + "JuJu贴纸相机";
    /**
     * Other classes build sticker paths under this folder, for example
     * downloadDir/<prefix>/stickers/<name>.
     */
    public static String downloadDir = rootDir + "/download";

    public static void unzip(File file, String outputDirectory) throws IOException {
        File outDir = new File(outputDirectory);
        if (!outDir.exists()) {
            outDir.mkdirs();
        }

        // The canonical form resolves ".." and symbolic links, so the prefix test below compares
        // real locations. The trailing separator stops a sibling folder such as "out2" from
        // matching "out".
        String outDirPath = outDir.getCanonicalPath();
        if (!outDirPath.endsWith(File.separator)) {
            outDirPath = outDirPath + File.separator;
        }

        ZipFile zipFile = new ZipFile(file);
        try {
            Enumeration zipEnum = zipFile.entries();
            while (zipEnum.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) zipEnum.nextElement();
                String path = outputDirectory + File.separator + entry.getName();
                File outFile = new File(path);
                // An entry named "../x" resolves outside outDirPath and aborts the whole
                // extraction with an IOException, and files already written stay on disk.
                if (!outFile.getCanonicalPath().startsWith(outDirPath)) {
                    throw new IOException("Zip entry outside of target directory: " + entry.getName());
                }
                // A directory entry only makes its folder.
                if (entry.isDirectory()) {
                    outFile.mkdirs();
                    continue;
                }
                InputStream is = zipFile.getInputStream(entry);
                // 判断路径是否存在,不存在则创建文件路径
                if (!outFile.exists()) {
                    // 获取前面的路径文件形成路径
                    File fileParent = outFile.getParentFile();
                    if (!fileParent.exists()) {
                        fileParent.mkdirs();
                    }
                    outFile.createNewFile();
                }
                // FileOutputStream truncates an existing file, so unzipping the same archive again
                // overwrites the earlier output.
                FileOutputStream fos = new FileOutputStream(outFile);
                try {
                    // 判断读取的文件长度,文件写入
                    byte[] buf = new byte[1024];
                    int length;
                    // Copies in chunks of up to 1024 bytes until read returns -1 at the end of the
                    // entry.
                    while ((length = is.read(buf)) > 0) {
                        fos.write(buf, 0, length);
                    }
                    fos.flush();
                } finally {
                    is.close();
                    fos.close();
                }
            }
        } finally {
            // Closing the zip also closes any entry stream still open.
            zipFile.close();
        }
    }

    /**
     * Throws NameNotFoundException if the package manager has no record of this package.
     */
    public static String getVersionName(Context ctx) throws PackageManager.NameNotFoundException {
        return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
    }

    public static boolean hasShared(Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        return sp.getBoolean("isHaveShare", false);
    }

    public static void markShared(Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("isHaveShare", true);
        // commit writes synchronously, so hasShared sees true as soon as this returns.
        editor.commit();
    }
}
