/*
 * Checks the sticker manager screen against the categories content provider. The first test
 * reorders through the list's move call, then reads the saved order back both from the provider
 * and from the editor's category grid. The second test inserts a downloaded category together with
 * a recent row and files on disk. It then switches the manager into its delete mode, removes the
 * row, and checks that the category, its recent rows and its directory are all gone. The results
 * of a move or a remove show up later, so they are polled with StoreActivityTest.waitFor rather
 * than asserted right after the action.
 */
package com.calrolin.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.TextView;

import com.mobeta.android.dslv.DragSortListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AppUtils;
import unnamed.CategoriesContract;
import unnamed.CategoryFragment;

/** The sticker manager reorders by drag and deletes downloaded categories. */
@RunWith(RobolectricTestRunner.class)
public class StickerManagerActivityTest {
	/**
	 * This is the provider's recent-stickers table, used here to insert and count recent rows that
	 * point at a category.
	 */
	private static final Uri RECENT = Uri.parse("content://com.example.sticker.STICKER/recent");

	private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

	/** The provider's ordered read: prefixes by order row. */
	private List<String> orderedPrefixes() {
		List<String> out = new ArrayList<>();
		// Try-with-resources closes the cursor; each row yields one category prefix, in the order
		// the provider returns the rows.
		try (Cursor c = resolver.query(CategoriesContract.CONTENT_URI, new String[] { "prefix" }, null, null, "_id")) {
			while (c.moveToNext())
				out.add(c.getString(0));
		}
		return out;
	}

	/**
	 * Reads one column from each cursor position an adapter hands out. The from index skips
	 * leading entries that are not categories, and the editor grid passes 2. Each getItem is
	 * expected to return the adapter's Cursor moved to that position, hence the cast.
	 */
	private static List<String> prefixes(Adapter adapter, int from, String column) {
		List<String> out = new ArrayList<>();
		for (int i = from; i < adapter.getCount(); i++) {
			Cursor c = (Cursor) adapter.getItem(i);
			out.add(c.getString(c.getColumnIndexOrThrow(column)));
		}
		return out;
	}

	@Test
	public void dragSavesOrderShownByManagerAndEditorGrid() throws Exception {
		StickerManagerActivity activity = Robolectric.buildActivity(StickerManagerActivity.class).setup().get();
		DragSortListView list = (DragSortListView) activity.findViewById(R.id.sticker_list);
		// At the start the list shows the three seeded local categories in their initial order.
		assertEquals(Arrays.asList("emoji", "heart", "star"), prefixes(list.getInputAdapter(), 0, "prefix"));

		// What DragSortListView does on a drop: its drop listener, the adapter, gets (from, to).
		list.moveItem(0, 2);
		// Moving position 0 to position 2 takes emoji from the front to the end, so [emoji, heart,
		// star] becomes [heart, star, emoji].
		List<String> moved = Arrays.asList("heart", "star", "emoji");
		// The save is not immediate, so the test polls until the provider's order matches.
		StoreActivityTest.waitFor(() -> orderedPrefixes().equals(moved));

		// The editor's category grid: store and recent entries, then the saved order.
		EditActivity edit = Robolectric.buildActivity(EditActivity.class).setup().get();
		CategoryFragment grid = (CategoryFragment) edit.getSupportFragmentManager()
				.findFragmentByTag(CategoryFragment.class.getName());
		// The grid fills later. Five entries are the two leading ones plus the three categories.
		StoreActivityTest.waitFor(() -> grid.getGridView().getAdapter() != null && grid.getGridView().getAdapter().getCount() == 5);
		GridView gridView = grid.getGridView();
		// Skipping the first two entries leaves only the categories, which must follow the order
		// saved by the drag.
		assertEquals(moved, prefixes(gridView.getAdapter(), 2, "prefix"));
	}

	@Test
	public void labelTogglesModeAndDownloadedCategoryIsRemovedWithRowsAndFiles() throws Exception {
		// A local value of "2" marks the category as downloaded, and the assertion below shows the
		// provider placing it at the front of the order.
		ContentValues values = new ContentValues();
		values.put("name", "下载");
		values.put("prefix", "dltest");
		values.put("local", "2");
		long cid = ContentUris.parseId(resolver.insert(CategoriesContract.CONTENT_URI, values));
		ContentValues recent = new ContentValues();
		recent.put("cid", cid);
		recent.put("sticker_name", "dltest_01.png");
		// This recent row points at the new category, so removing the category must delete it too.
		resolver.insert(RECENT, recent);
		File dir = new File(AppUtils.downloadDir, "dltest");
		File sticker = new File(dir, "stickers/dltest_01.png");
		// mkdirs returns false when the directory already exists, so either outcome counts as
		// success.
		assertTrue(sticker.getParentFile().mkdirs() || sticker.getParentFile().isDirectory());
		// Empty files are enough, because only their existence under the download directory is
		// checked.
		new FileOutputStream(sticker).close();
		new FileOutputStream(new File(dir, "dltest_icon.png")).close();
		assertEquals(Arrays.asList("dltest", "emoji", "heart", "star"), orderedPrefixes());

		StickerManagerActivity activity = Robolectric.buildActivity(StickerManagerActivity.class).setup().get();
		TextView manage = (TextView) activity.findViewById(R.id.manage);
		assertEquals("删除", manage.getText().toString());
		manage.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("排序", manage.getText().toString());
		// Delete mode is shown by a fragment that is found by its tag.
		assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("sticker_manager_download"));
		DragSortListView list = (DragSortListView) activity.findViewById(R.id.sticker_list);
		// Only the downloaded category, with its remove control.
		assertEquals(Arrays.asList("dltest"), prefixes(list.getInputAdapter(), 0, "prefix"));
		assertNotNull(list.getChildAt(0).findViewById(R.id.click_remove));

		// Removing row 0 starts the delete. The wait ends once the category's directory is gone
		// and the list is empty.
		list.removeItem(0);
		StoreActivityTest.waitFor(() -> !dir.exists() && list.getInputAdapter().getCount() == 0);
		assertEquals(Arrays.asList("emoji", "heart", "star"), orderedPrefixes());
		// A query by the deleted category's id returns no rows.
		try (Cursor c = resolver.query(ContentUris.withAppendedId(CategoriesContract.CONTENT_URI, cid), null, null, null, null)) {
			assertEquals(0, c.getCount());
		}
		// The recent row inserted above was the only one, so an empty table shows that it went
		// with its category.
		try (Cursor c = resolver.query(RECENT, null, null, null, null)) {
			assertEquals(0, c.getCount());
		}

		// Back to "all": every category in saved order, label "删除".
		manage.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("删除", manage.getText().toString());
		DragSortListView all = (DragSortListView) activity.findViewById(R.id.sticker_list);
		assertEquals(Arrays.asList("emoji", "heart", "star"), prefixes(all.getInputAdapter(), 0, "prefix"));
	}
}
