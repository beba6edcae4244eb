/*
 * Exercises the category detail screen and its ProgressButton against the store served by
 * StoreServerRule. It covers rendering from the layout, a successful download that unpacks into
 * AppUtils.downloadDir and registers the category with the provider, and a failing download
 * together with the confirm-before-leaving dialog. open builds the activity from a StickerItem
 * passed as the "category" extra; the other helpers tap, read private fields by reflection and
 * render a view into a bitmap. The tests poll with StoreActivityTest.waitFor until background work
 * finishes, and the download test also opens EditActivity to see the new category in its grid.
 */
package com.calrolin.sticker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrolin.sticker.widget.ProgressButton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import unnamed.AppUtils;
import unnamed.CategoriesContract;
import unnamed.StickerItem;

/** The detail screen and its ProgressButton: the download from the store, its failure and back. */
@RunWith(RobolectricTestRunner.class)
public class ExpressionDetailActivityTest {
	/**
	 * Serves the store's files for each test; the failure test depends on the prefix "nosuch"
	 * being absent from it.
	 */
	@Rule
	public StoreServerRule server = new StoreServerRule();

	/**
	 * Fills only the fields the screen shows, plus downloaded, which chooses between the download
	 * state and the done state of the button.
	 */
	static ExpressionDetailActivity open(String prefix, boolean downloaded) {
		StickerItem item = new StickerItem();
		item.prefix = prefix;
		item.name = "名" + prefix;
		item.author = "作者";
		item.desc = "说明";
		item.size = "2KB";
		item.downloaded = downloaded;
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ExpressionDetailActivity.class)
				.putExtra("category", item);
		return Robolectric.buildActivity(ExpressionDetailActivity.class, intent).setup().get();
	}

	static ProgressButton button(ExpressionDetailActivity activity) {
		return (ProgressButton) activity.findViewById(R.id.ce_download);
	}

	static void tap(View view) {
		// A single ACTION_UP at (5,5) with no DOWN before it; the tests count on ProgressButton
		// reacting to this one event alone.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
	}

	/**
	 * Looks the field up only on the object's own class, so an inherited field is not found and
	 * getDeclaredField throws NoSuchFieldException.
	 */
	static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	/**
	 * The view must already have a size, because createBitmap throws for a zero width or height.
	 */
	static Bitmap draw(View view) {
		Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(b));
		return b;
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void showsCategoryAndButtonFromLayout() throws Exception {
		final ExpressionDetailActivity activity = open("store07", false);
		assertEquals("名store07", ((TextView) activity.findViewById(R.id.ce_name)).getText().toString());
		assertEquals("作者", ((TextView) activity.findViewById(R.id.ce_author)).getText().toString());
		assertEquals("说明", ((TextView) activity.findViewById(R.id.ce_desc)).getText().toString());
		// The icon and preview images load asynchronously; each poll advances the looper by 100 ms
		// before checking both.
		StoreActivityTest.waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return ((ImageView) activity.findViewById(R.id.ce_icon)).getDrawable() != null
					&& ((ImageView) activity.findViewById(R.id.ce_preview)).getDrawable() != null;
		});

		// the layout's colours and text, read by index from the styleable
		ProgressButton button = button(activity);
		// Samples along the vertical middle: the quarter and three-quarter widths for the fill
		// colour, and the centre band for the text.
		int w = button.getWidth(), y = button.getHeight() / 2;
		Bitmap shot = draw(button);
		// At progress 0 both halves show the track colour.
		assertEquals(0xFF90CAF9, shot.getPixel(w * 3 / 4, y));
		assertEquals(0xFF90CAF9, shot.getPixel(w / 4, y));
		// Looks for any white text pixel in a band 40 columns wide and 17 rows high around the
		// centre.
		assertTrue(whitePixels(shot, w / 2 - 20, w / 2 + 20, y) > 0);
		assertEquals("下载", field(button, "text"));
		// At 50 the left quarter turns to the fill colour; 101 is above the maximum and leaves 50
		// in place, so three-quarters across still shows the track.
		button.setProgress(50);
		button.setProgress(101); // above max: ignored
		shot = draw(button);
		assertEquals(0xFF1E88E5, shot.getPixel(w / 4, y));
		assertEquals(0xFF90CAF9, shot.getPixel(w * 3 / 4, y));

		// a downloaded category shows as done and a tap starts nothing
		ExpressionDetailActivity done = open("store07", true);
		button = button(done);
		// A category that is already downloaded disables the button, shows the done text and draws
		// in grey.
		assertFalse(button.isEnabled());
		assertEquals("下载完成", field(button, "text"));
		assertEquals(0xFFB3B3B3, draw(button).getPixel(w * 3 / 4, y));
		tap(button);
		done.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		done.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(done.isFinishing()); // no download running, so back leaves without asking
	}

	/**
	 * Counts pure-white pixels in columns from up to, but not including, to, and in rows y-8
	 * through y+8. For example, from 80 to 120 checks 40 x 17 = 680 pixels; y must be at least 8
	 * from each edge, or getPixel throws.
	 */
	static int whitePixels(Bitmap b, int from, int to, int y) {
		int n = 0;
		for (int x = from; x < to; x++) {
			for (int dy = -8; dy <= 8; dy++) {
				if (b.getPixel(x, y + dy) == 0xFFFFFFFF) {
					n++;
				}
			}
		}
		return n;
	}

	@Test
	public void tapDownloadsFromStore() throws Exception {
		ExpressionDetailActivity activity = open("store05", false);
		final ProgressButton button = button(activity);
		tap(button);
		// The button disables itself once the whole download, unpack and insert is done, so
		// waiting on isEnabled waits for all of it.
		StoreActivityTest.waitFor(() -> !button.isEnabled());

		assertEquals(100, field(button, "progress"));
		assertEquals("下载完成", field(button, "text"));
		// The stickers are unpacked into <prefix>/stickers with the icon beside that folder, and
		// the zip is deleted afterwards.
		String[] stickers = new File(AppUtils.downloadDir, "store05/stickers").list();
		Arrays.sort(stickers);
		assertArrayEquals(new String[] {"store05_1.png", "store05_2.png", "store05_3.png", "store05_4.png"}, stickers);
		assertTrue(new File(AppUtils.downloadDir, "store05/store05_icon.png").length() > 0);
		assertFalse(new File(AppUtils.downloadDir, "ZZ_store05.zip").exists());
		// More than one row means the imported categories remain; the new one comes first and is
		// marked local "2", while the imported ones are marked "1".
		try (Cursor c = activity.getContentResolver().query(CategoriesContract.CONTENT_URI, null, null, null, null)) {
			assertTrue(c.getCount() > 1);
			c.moveToFirst();
			assertEquals("store05", c.getString(c.getColumnIndex("prefix")));
			assertEquals("2", c.getString(c.getColumnIndex("local")));
		}

		// the editor's category grid: store, recent, then the new category
		StickerApp.clipBitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		// EditActivity needs a clip bitmap before it starts; this class has no tearDown, so the
		// test clears the bitmap itself at the end.
		EditActivity edit = Robolectric.buildActivity(EditActivity.class).setup().get();
		final GridView grid = ((unnamed.CategoryFragment) edit.getSupportFragmentManager()
				.findFragmentByTag(unnamed.CategoryFragment.class.getName())).getGridView();
		StoreActivityTest.waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return grid.getAdapter() != null && grid.getAdapter().getCount() > 2;
		});
		// Position 2 follows the store entry and the recent entry.
		Cursor third = (Cursor) grid.getAdapter().getItem(2);
		assertEquals("store05", third.getString(third.getColumnIndex("prefix")));
		StickerApp.clipBitmap = null;
	}

	@Test
	public void failedDownloadLeavesNothingAndBackAsksFirst() throws Exception {
		final ExpressionDetailActivity activity = open("nosuch", false);
		final ProgressButton button = button(activity);
		File zip = new File(AppUtils.downloadDir, "ZZ_nosuch.zip");
		// The tap starts the download; a back press while it runs shows this screen's own dialog.
		tap(button);

		// back during the download asks; "取消" stays
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The dialog uses its own button ids, so the test looks the buttons up by id instead of
		// using AlertDialog's buttons.
		dialog.findViewById(R.id.negativeButton).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		// the 404 ends in a toast and no half-made category
		StoreActivityTest.waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
		// After the failure the downloaded flag is reset and the button is enabled again, ready
		// for a retry.
		assertFalse(ExpressionDetailActivity.getCategory(activity).downloaded);
		assertTrue(button.isEnabled());
		assertFalse(zip.exists());
		assertFalse(new File(AppUtils.downloadDir, "nosuch").exists());
		try (Cursor c = activity.getContentResolver().query(CategoriesContract.CONTENT_URI, null,
				"prefix=?", new String[] {"nosuch"}, null)) {
			assertEquals(0, c.getCount());
		}

		// another tap retries; "确定" during it deletes the partial zip and leaves
		tap(button);
		// The flag is already true right after the tap, before the download ends, which is why the
		// failure path above has to reset it.
		assertTrue(ExpressionDetailActivity.getCategory(activity).downloaded);
		// Creates the zip file that leaving during the download is expected to delete.
		new FileOutputStream(zip).close();
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Confirming leaves the screen and removes the zip that was being written.
		dialog.findViewById(R.id.positiveButton).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(activity.isFinishing());
		assertFalse(zip.exists());
	}
}
