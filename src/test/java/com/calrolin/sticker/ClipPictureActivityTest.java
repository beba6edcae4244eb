/*
 * Drives ClipPictureActivity under Robolectric with a real PNG: each crop mode is confirmed and
 * the bitmap left in StickerApp.clipBitmap is checked for size and content, then back and a
 * non-image file are checked to start nothing. The DecodingMedia shadow makes MediaStore decode
 * the actual file, so the crop sizes come from the 400x200 test photo.
 */
package com.calrolin.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ClipPictureActivityTest.DecodingMedia.class)
public class ClipPictureActivityTest {

	/**
	 * Robolectric's own shadow of getBitmap hands back a blank 100x100 bitmap whatever the URI;
	 * this one reads the image through the content resolver as Android did up to API 28.
	 */
	@Implements(MediaStore.Images.Media.class)
	public static class DecodingMedia {
		@Implementation
		protected static Bitmap getBitmap(ContentResolver cr, Uri url) throws IOException {
			// try-with-resources closes the stream even when decoding throws.
			try (InputStream in = cr.openInputStream(url)) {
				return BitmapFactory.decodeStream(in);
			}
		}
	}

	@After
	public void tearDown() {
		// clipBitmap is static, so clearing it keeps one test's crop from being seen by the next.
		StickerApp.clipBitmap = null;
	}

	/** A 400x200 PNG: red band x<100, green 100..300, blue from 300. */
	private static Uri photo() throws Exception {
		Bitmap bm = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bm);
		Paint p = new Paint();
		c.drawColor(Color.GREEN);
		p.setColor(Color.RED);
		c.drawRect(0, 0, 100, 200, p);
		p.setColor(Color.BLUE);
		c.drawRect(300, 0, 400, 200, p);
		// A file in the app's cache dir gives a file URI that the shadow can open through the
		// content resolver.
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bm.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return Uri.fromFile(file);
	}

	private static Bitmap confirmIn(Uri uri, int modeButton) {
		ClipPictureActivity activity = Robolectric.buildActivity(ClipPictureActivity.class,
				new Intent(Intent.ACTION_VIEW, uri)).setup().get();
		activity.findViewById(modeButton).performClick();
		// The chosen mode's button is the disabled one.
		assertTrue(!activity.findViewById(modeButton).isEnabled());
		activity.findViewById(R.id.btn_clip_confirm).performClick();
		// Idling the main looper runs work the confirm click posted, before the started activity
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(EditActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
		return StickerApp.clipBitmap;
	}

	@Test
	public void confirmHandsTheCropToTheEditor() throws Exception {
		Uri uri = photo();

		// Free mode keeps the whole 400x200 photo.
		Bitmap free = confirmIn(uri, R.id.btn_free);
		assertEquals(400, free.getWidth());
		assertEquals(200, free.getHeight());

		// For 1:1 the side is the shorter edge, 200, centred at x 100..300, so crop pixel 10 sits
		// at photo x 110 and pixel 190 at x 290.
		Bitmap square = confirmIn(uri, R.id.btn_1_1);
		assertEquals(200, square.getWidth());
		assertEquals(200, square.getHeight());
		// Centred on the photo: its left edge lies in the green band, its right in the green too.
		int left = square.getPixel(10, 100);
		int right = square.getPixel(190, 100);
		// Low red on the left and low blue on the right show that neither outer band made it into
		// the crop.
		assertTrue(Color.green(left) > 200 && Color.red(left) < 60);
		assertTrue(Color.green(right) > 200 && Color.blue(right) < 60);

		// 4:3 at height 200 gives width 200*4/3 = 266.67; the delta of 1 accepts 266 or 267.
		Bitmap fourThree = confirmIn(uri, R.id.btn_4_3);
		assertEquals(200, fourThree.getHeight());
		assertEquals(267, fourThree.getWidth(), 1);
	}

	@Test
	public void backOrAnUnreadablePhotoOpensNothing() throws Exception {
		ClipPictureActivity activity = Robolectric.buildActivity(ClipPictureActivity.class,
				new Intent(Intent.ACTION_VIEW, photo())).setup().get();
		activity.findViewById(R.id.btn_clip_back).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());

		// Text bytes cannot decode to a bitmap, so the activity finishes during setup without
		// starting the editor.
		File text = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.txt");
		try (FileOutputStream out = new FileOutputStream(text)) {
			out.write("no image".getBytes("UTF-8"));
		}
		activity = Robolectric.buildActivity(ClipPictureActivity.class,
				new Intent(Intent.ACTION_VIEW, Uri.fromFile(text))).setup().get();
		assertTrue(activity.isFinishing());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}
}
