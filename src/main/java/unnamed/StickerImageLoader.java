package unnamed;

import android.content.Context;
import android.util.Base64;
import android.util.Log;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class StickerImageLoader {
    private static StickerImageLoader instance;
    private Context context;
    private Picasso picasso;

    private static String assetIconUri(String prefix) {
        return String.format("file:///android_asset/%s_icon.png", prefix);
    }

    private static String assetStickerUri(String prefix, String sticker) {
        return String.format("file:///android_asset/%s/%s", prefix, sticker);
    }

    private static final String iconPathFormat = AppUtils.downloadDir + "/%s/%s_icon.png";
    private static final String stickerPathFormat = AppUtils.downloadDir + "/%s/stickers/%s";

    private static File iconFile(String prefix) {
        // The prefix fills both slots: "cat" gives downloadDir/cat/cat_icon.png.
        return new File(String.format(iconPathFormat, prefix, prefix));
    }

    private static File stickerFile(String prefix, String sticker) {
        // Prefix "cat" and sticker "a.zipg" give downloadDir/cat/stickers/a.zipg.
        return new File(String.format(stickerPathFormat, prefix, sticker));
    }


    /**
     * Call from one thread. The application context of the first call is kept for the life of
     * the instance, and later contexts are ignored.
     */
    public static StickerImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new StickerImageLoader(context.getApplicationContext());
        }
        return instance;
    }

    private StickerImageLoader(Context context) {
        this.context = context;
        // Built once per instance, so the registered handler and Picasso's memory cache serve
        // every load.
        picasso = new Picasso.Builder(context).addRequestHandler(new AssetStickerHandler(context)).build();
    }

    public void loadSticker(String prefix, String source, ImageView iv) {
        Log.d("StickerImageLoader", "loadSticker-" + prefix + ", " + source);
        if ("1".equals(source)) {
            picasso.load(assetIconUri(prefix)).into(iv);
        } else if ("2".equals(source)) {
            picasso.load(iconFile(prefix)).into(iv);
        }
    }

    public void loadStickerByName(String prefix, String source, String sticker, ImageView iv) {
        Log.d("StickerImageLoader", "loadSticker-" + prefix + ", " + sticker);
        if ("1".equals(source)) {
            picasso.load(assetStickerUri(prefix, sticker)).into(iv);
        } else if ("2".equals(source)) {
            picasso.load(stickerFile(prefix, sticker)).into(iv);
        }
    }

    public static InputStream decodeBase64(InputStream in) {
        try {
            // Reads the whole stream as UTF-8 and joins its lines without separators, which the
            // Base64 decoder accepts; readAll closes the input stream. Malformed Base64 makes
            // decode throw IllegalArgumentException, which this method does not catch.
            String content = readAll(in);
            byte[] plain = Base64.decode(content, Base64.DEFAULT);
            return new ByteArrayInputStream(plain);
        } catch (IOException e) {
            e.printStackTrace();
            // A read failure yields a null stream instead of an exception.
            return null;
        }
    }

    private static String readAll(InputStream is) throws IOException {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            return sb.toString();
        } finally {
            if (reader != null) {
                try {
                    // Closing the reader also closes the wrapped InputStreamReader and the
                    // caller's stream.
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
