/*
 * Loads sticker images through StickerImageLoader from sources chosen by its second argument: "1"
 * reads the app's assets, "2" reads files under AppUtils.downloadDir/<prefix>, including Base64
 * text in ".zipg" files, and any other value loads nothing. Downloaded files are solid colours and
 * assets are checked by width, so each assertion tells which file reached which view.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Base64;

/** Sticker images from assets, downloads and Base64 ".zipg" files. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerImageLoaderTest {

	/**
	 * A 4×4 solid-colour PNG, so any pixel, such as (1, 1), shows which file was decoded.
	 */
	private static byte[] png(int color) {
		Bitmap b = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		b.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	private static void write(File f, byte[] data) throws Exception {
		// mkdirs creates the prefix and stickers folders first, since FileOutputStream does not
		// create missing folders.
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			out.write(data);
		}
	}

	/** Moves the clock until Picasso has set the image. */
	private static Bitmap shown(ImageView iv) throws Exception {
		// Each pass advances the main looper's clock by 100 ms and sleeps 20 ms of real time, so
		// Picasso's background decoding and its delivery to the main thread both get to run; after
		// 10 seconds without a BitmapDrawable the test fails.
		long end = System.currentTimeMillis() + 10000;
		while (!(iv.getDrawable() instanceof BitmapDrawable)) {
			if (System.currentTimeMillis() > end)
				fail("no image");
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
		return ((BitmapDrawable) iv.getDrawable()).getBitmap();
	}

	@Test
	public void loadsAssetDownloadedAndBase64Images() throws Exception {
		StickerImageLoader loader = StickerImageLoader.getInstance(RuntimeEnvironment.getApplication());

		// Local "1": the category icon and a sticker from the assets.
		ImageView icon = new ImageView(RuntimeEnvironment.getApplication());
		loader.loadSticker("emoji", "1", icon);
		assertEquals(96, shown(icon).getWidth());
		ImageView asset = new ImageView(RuntimeEnvironment.getApplication());
		loader.loadStickerByName("heart", "1", "heart_01.png", asset);
		assertEquals(128, shown(asset).getWidth());

		// Local "2": files under downloadDir/<prefix>, a plain icon and a Base64 ".zipg" sticker
		// with MIME line breaks.
		write(new File(AppUtils.downloadDir, "imgtest/imgtest_icon.png"), png(Color.RED));
		write(new File(AppUtils.downloadDir, "imgtest/stickers/a.zipg"),
				Base64.getMimeEncoder().encode(png(Color.GREEN)));
		ImageView downloaded = new ImageView(RuntimeEnvironment.getApplication());
		loader.loadSticker("imgtest", "2", downloaded);
		assertEquals(Color.RED, shown(downloaded).getPixel(1, 1));
		ImageView zipg = new ImageView(RuntimeEnvironment.getApplication());
		loader.loadStickerByName("imgtest", "2", "a.zipg", zipg);
		assertEquals(Color.GREEN, shown(zipg).getPixel(1, 1));

		// Any other source loads nothing.
		ImageView unknown = new ImageView(RuntimeEnvironment.getApplication());
		loader.loadSticker("emoji", "3", unknown);
		// A full second of looper time passes and the drawable is still null, so nothing was
		// loaded for source "3".
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertNull(unknown.getDrawable());
	}
}
