/*
 * Drives the sticker editor under Robolectric with native graphics. Each test puts a grey photo
 * into StickerApp.clipBitmap, builds EditActivity, and then checks the sticker panel, the category
 * and sticker grids, the canvas, the composed picture and the back or discard dialogs. The await
 * helper advances the main looper and draws the decor view frame by frame, so that loaders, image
 * loading and the panel's slide make progress. The tap and column helpers click and read GridView
 * rows backed by Cursors. The tests share the static StickerApp bitmaps, so tearDown clears them
 * after each test.
 */
package com.calrolin.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ViewFlipper;

import com.calrolin.sticker.widget.SlideUpLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import unnamed.CategoryFragment;
import unnamed.CategoryOrderContract;
import unnamed.StickerFragment;
import unnamed.StickerView;

/**
 * Native graphics makes Bitmap drawing real, so the composed picture's pixels can be read back and
 * compared against the grey photo.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditActivityTest {

	/**
	 * StickerApp's bitmap fields are static and outlive each activity, so a photo or preview left
	 * by one test would otherwise be seen by the next.
	 */
	@After
	public void tearDown() {
		StickerApp.clipBitmap = null;
		StickerApp.previewBitmap = null;
	}

	/**
	 * Runs frames until the condition holds: moves the clock (loaders, Picasso) and draws the
	 * window, which Robolectric itself never does, so that the panel's slide goes on.
	 */
	private static void await(Activity activity, BooleanSupplier condition) throws InterruptedException {
		// The frame bitmap takes the decor view's size once, so the view must already be laid out
		// by setup, because a zero width or height makes createBitmap throw.
		View root = activity.getWindow().getDecorView();
		Canvas frame = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(),
				Bitmap.Config.ARGB_8888));
		// Ten seconds of wall-clock time: when the condition never holds, the loop fails with
		// "timed out" instead of spinning forever.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			// Each pass moves the looper clock by 16 ms, about one 60 fps frame, and then draws
			// the window so that animation driven by drawing takes its next step; the short real
			// sleep gives background threads time to post their results.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			root.draw(frame);
			Thread.sleep(5);
		}
	}

	/**
	 * The photo must be set before setup, because the activity is created inside that call; the
	 * idle afterwards runs the tasks posted during creation.
	 */
	private static EditActivity editor() {
		Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.GRAY);
		StickerApp.clipBitmap = photo;
		EditActivity activity = Robolectric.buildActivity(EditActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/**
	 * Casts the adapter's item to a Cursor, so it works only with cursor-backed grids; the row is
	 * the one the adapter has already moved to for that position.
	 */
	private static String column(GridView grid, int position, String column) {
		Cursor row = (Cursor) grid.getAdapter().getItem(position);
		return row.getString(row.getColumnIndex(column));
	}

	/**
	 * Clicks with a null view and the adapter's own id for the position, then idles the looper so
	 * the click's effects can be seen by the next assertion.
	 */
	private static void tap(GridView grid, int position) {
		grid.performItemClick(null, position, grid.getAdapter().getItemId(position));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void stickerFromPanelLandsOnCanvasAndInRecentThenConfirmComposes() throws Exception {
		// Save the order star, heart, emoji as the sticker manager does (cids imported as 1, 2, 3).
		ContentValues[] order = new ContentValues[3];
		// For i = 0, 1, 2 this yields cids 3, 2, 1, the reverse of import order, so the saved
		// order starts with star.
		for (int i = 0; i < 3; i++) {
			order[i] = new ContentValues();
			order[i].put("cid", 3 - i);
		}
		// Inserted before the editor exists, so the category loader sees this order on its first
		// query.
		RuntimeEnvironment.getApplication().getContentResolver().bulkInsert(CategoryOrderContract.CONTENT_URI, order);

		final EditActivity activity = editor();
		final SlideUpLayout panel = activity.findViewById(R.id.slide_layout);
		final FrameLayout canvas = activity.findViewById(R.id.frame_canvas);
		ViewFlipper flipper = activity.findViewById(R.id.view_flipper);
		// The panel starts closed; the add button opens it, and await draws frames until the slide
		// ends.
		assertFalse(panel.isOpen());
		activity.findViewById(R.id.btn_add_sticker).performClick();
		await(activity, panel::isOpen);

		CategoryFragment categories = (CategoryFragment) activity.getSupportFragmentManager()
				.findFragmentByTag(CategoryFragment.class.getName());
		final GridView categoryGrid = categories.getGridView();
		// Five rows: the two fixed entries plus the three imported categories.
		await(activity, () -> categoryGrid.getAdapter().getCount() == 5);
		// Store entry, recent entry, then the categories in the saved order.
		assertNull(column(categoryGrid, 0, "prefix"));
		assertNull(column(categoryGrid, 1, "prefix"));
		assertEquals("star", column(categoryGrid, 2, "prefix"));
		assertEquals("heart", column(categoryGrid, 3, "prefix"));
		assertEquals("emoji", column(categoryGrid, 4, "prefix"));
		// The first entry leaves the editor for the store instead of showing stickers.
		tap(categoryGrid, 0);
		assertEquals(StoreActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// heart opens page two with its four stickers; the first one goes on the canvas.
		tap(categoryGrid, 3);
		// Child 1 of the flipper is the sticker page and child 0 the category page, as the return
		// button shows below.
		assertEquals(1, flipper.getDisplayedChild());
		StickerFragment stickers = (StickerFragment) activity.getSupportFragmentManager()
				.findFragmentById(R.id.container_sticker);
		final GridView stickerGrid = stickers.getGridView();
		assertEquals(4, stickerGrid.getAdapter().getCount());
		tap(stickerGrid, 0);
		// The canvas already holds one child before any sticker, so the first sticker is child 1
		// and each later one is appended.
		assertEquals(2, canvas.getChildCount());
		final StickerView sticker = (StickerView) canvas.getChildAt(1);
		// The sticker image loads asynchronously, and after a pick the panel closes by itself
		// without any further click.
		await(activity, () -> sticker.getDrawable() != null);
		await(activity, () -> !panel.isOpen());

		// emoji_02 next, then the recent entry lists both, newest first.
		activity.findViewById(R.id.btn_add_sticker).performClick();
		// The return button flips back from the sticker page to the category grid.
		activity.findViewById(R.id.btn_return).performClick();
		assertEquals(0, flipper.getDisplayedChild());
		tap(categoryGrid, 4);
		Thread.sleep(5);
		// Position 1 of the emoji grid is emoji_02.png, which the recent list checks for next.
		tap(stickerGrid, 1);
		activity.findViewById(R.id.btn_add_sticker).performClick();
		activity.findViewById(R.id.btn_return).performClick();
		tap(categoryGrid, 1);
		// The recent entry's grid loads asynchronously; it has two rows, one for each pick so far.
		await(activity, () -> stickerGrid.getAdapter().getCount() == 2);
		assertEquals("emoji_02.png", column(stickerGrid, 0, "sticker_name"));
		assertEquals("heart_01.png", column(stickerGrid, 1, "sticker_name"));
		assertEquals("heart", column(stickerGrid, 1, "prefix"));
		// A recent sticker tapped goes on the canvas too.
		tap(stickerGrid, 1);
		// Heart gave 2 children, emoji_02 gave 3, and the recent pick gives 4, so picks from the
		// recent list reach the canvas just like category picks.
		assertEquals(4, canvas.getChildCount());
		final StickerView again = (StickerView) canvas.getChildAt(3);
		await(activity, () -> again.getDrawable() != null);

		// Confirm: the picture is the shown photo (200x100 fit to the canvas width) with stickers.
		await(activity, () -> !panel.isOpen());
		activity.findViewById(R.id.btn_confirm).performClick();
		Bitmap picture = StickerApp.previewBitmap;
		// A 200x100 photo scaled to canvas width W is W*100/200 = W/2 high; the delta of 1 allows
		// for rounding, for example W = 481 gives 240 or 241.
		assertEquals(canvas.getWidth(), picture.getWidth());
		assertEquals(canvas.getWidth() / 2, picture.getHeight(), 1);
		boolean stickerDrawn = false;
		// Scans the middle row for any pixel that is not grey; the photo is uniformly grey, so
		// such a pixel is taken as a sticker drawn into the composed picture.
		for (int x = 0; x < picture.getWidth() && !stickerDrawn; x++) {
			stickerDrawn = picture.getPixel(x, picture.getHeight() / 2) != Color.GRAY;
		}
		assertTrue(stickerDrawn);
		assertEquals(PreviewActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backAsksBeforeDiscardingStickers() throws Exception {
		EditActivity activity = editor();
		Bitmap photo = StickerApp.clipBitmap;
		SlideUpLayout panel = activity.findViewById(R.id.slide_layout);
		// Adds a sticker through the static helper without going through the panel, so that the
		// back paths have a sticker on the canvas to protect.
		EditActivity.addSticker(activity, "emoji", "1", "emoji_01.png");

		// The back key with the panel open only closes the panel.
		activity.findViewById(R.id.btn_add_sticker).performClick();
		await(activity, panel::isOpen);
		// onKeyDown is called directly; with the panel open, the first press is used up by closing
		// the panel, and no dialog appears.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		await(activity, () -> !panel.isOpen());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// With a sticker on the canvas: "取消" keeps the editor, "放弃" leaves and frees the photo.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// This dialog appears only because a sticker is on the canvas; compare
		// backWithoutStickersJustFinishes.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		// Cancelling keeps the photo bitmap alive, since the editor stays open and still shows it.
		assertFalse(photo.isRecycled());

		// The on-screen back button leads to the same confirmation as the back key.
		activity.findViewById(R.id.btn_back).performClick();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("放弃", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		// Discarding both recycles the photo and clears the static reference to it.
		assertTrue(photo.isRecycled());
		assertNull(StickerApp.clipBitmap);
	}

	/**
	 * With no sticker there is nothing to lose: back finishes without a dialog and still clears
	 * clipBitmap.
	 */
	@Test
	public void backWithoutStickersJustFinishes() {
		EditActivity activity = editor();
		activity.findViewById(R.id.btn_back).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(activity.isFinishing());
		assertNull(StickerApp.clipBitmap);
	}
}
