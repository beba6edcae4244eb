/*
 * Checks the preview screen. It shows StickerApp.previewBitmap, writes it as a file under
 * AppUtils.rootDir, announces it to the media scanner and the gallery provider, and shares it. On
 * back it releases the shared bitmaps; on edit it keeps them. setUp puts a 20x10 clip photo and a
 * 120x60 red picture into the StickerApp statics before each activity is built, and tearDown
 * clears them. The unwritable-folder test points rootDir below a regular file, so that saving
 * fails and the error toast appears.
 */
package com.calrolin.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.calrolin.sticker.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import unnamed.AppUtils;

/**
 * Native graphics makes the saved file decode back into a bitmap with its real dimensions.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewActivityTest {
	/**
	 * Kept so the test can check that the screen shows this very instance and whether it gets
	 * recycled.
	 */
	private Bitmap picture;

	@Before
	public void setUp() {
		StickerApp.clipBitmap = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
		picture = Bitmap.createBitmap(120, 60, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.RED);
		StickerApp.previewBitmap = picture;
	}

	@After
	public void tearDown() {
		StickerApp.clipBitmap = null;
		StickerApp.previewBitmap = null;
	}

	private static List<Intent> scans() {
		return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
	}

	@Test
	public void savesThePictureAndSharesIt() throws Exception {
		PreviewActivity activity = Robolectric.buildActivity(PreviewActivity.class).setup().get();
		ImageView shown = activity.findViewById(R.id.previewview);
		// Shows the same Bitmap instance the test put in, not a copy.
		assertSame(picture, ((BitmapDrawable) shown.getDrawable()).getBitmap());

		// Saving happens during setup; getSavedPath reads back the path the activity chose.
		String path = PreviewActivity.getSavedPath(activity);
		File saved = new File(path);
		assertEquals(new File(AppUtils.rootDir), saved.getParentFile());
		assertTrue(saved.length() > 0);
		Bitmap written;
		try (FileInputStream in = new FileInputStream(saved)) {
			written = BitmapFactory.decodeStream(in);
		}
		// The picture is written at full size, 120x60.
		assertEquals(120, written.getWidth());
		assertEquals(60, written.getHeight());
		// The last broadcast is the scan request for the saved file.
		Intent scan = scans().get(scans().size() - 1);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(saved, new File(scan.getData().getPath()));
		// The gallery gets the saved picture.
		ContentValues gallery = shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getContentValues();
		assertEquals(saved.getName(), gallery.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));

		// Share opens the popup; its WeChat-friend button shares the saved file.
		activity.findViewById(R.id.gsharebtn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		popup.getContentView().findViewById(R.id.wechat_friend).performClick();
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(WXEntryActivity.class.getName(), share.getComponent().getClassName());
		assertEquals(path, share.getStringExtra("imagePath"));
		// The share extra is 2 here, unlike the 1 and 3 the home screen sends.
		assertEquals(2, share.getIntExtra("share", 0));
	}

	@Test
	public void backGoesHomeAndEditReturns() {
		Bitmap photo = StickerApp.clipBitmap;
		PreviewActivity activity = Robolectric.buildActivity(PreviewActivity.class).setup().get();
		activity.findViewById(R.id.btn_back).performClick();
		Intent home = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		// the home screen already there comes back and the editor above it closes
		int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
		// CLEAR_TOP together with SINGLE_TOP brings back the existing MainActivity instance and
		// closes the activities above it, instead of creating a new home screen.
		assertEquals(flags, home.getFlags() & flags);
		assertTrue(activity.isFinishing());
		// Going home recycles both bitmaps and clears both statics.
		assertTrue(picture.isRecycled() && photo.isRecycled());
		assertNull(StickerApp.previewBitmap);
		assertNull(StickerApp.clipBitmap);

		// setUp fills the statics again, since the previous activity cleared them.
		setUp();
		activity = Robolectric.buildActivity(PreviewActivity.class).setup().get();
		activity.findViewById(R.id.btn_edit).performClick();
		// Edit simply finishes to return to the editor below, starts nothing, and leaves the
		// picture usable.
		assertTrue(activity.isFinishing());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(picture.isRecycled());
	}

	@Test
	public void unwritableFolderShowsTheErrorAndScansNothing() throws Exception {
		String rootDir = AppUtils.rootDir;
		File blocker = File.createTempFile("blocker", null);
		AppUtils.rootDir = blocker.getPath() + "/JuJu";
		try {
			Robolectric.buildActivity(PreviewActivity.class).setup();
			assertEquals(RuntimeEnvironment.getApplication().getString(R.string.store_path_error),
					ShadowToast.getTextOfLatestToast());
			assertTrue(scans().isEmpty());
		} finally {
			// Restored in finally, because rootDir is static and other tests use it.
			AppUtils.rootDir = rootDir;
			blocker.delete();
		}
	}
}
