/*
 * Exercises the sticker provider through the application's ContentResolver. One test covers
 * category ordering, with downloaded entries first and a bulk reorder that notifies observers
 * once. Others cover id-scoped queries and updates combined with a selection, deletes that also
 * drop recent and order rows, and recent entries read newest first with repeats replacing the old
 * row. The rest check IllegalArgumentException for rejected URI and operation pairs, and the
 * schema being recreated on upgrade. Small helpers read one column into a "[a, b]" string, so a
 * whole order can be compared in a single assertion.
 */
package com.calrolin.sticker.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.CategoriesContract;
import unnamed.CategoryOrderContract;
import unnamed.RecentContract;
import unnamed.StickerDbHelper;

/**
 * StickerProvider, through the app's ContentResolver. StickerApp has already imported the three local
 * categories (ids 1 to 3, order 1, 2, 3) when a test starts.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerProviderTest {
	private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

	@Test
	public void categoriesOrderedDownloadedFirstAndBulkSaved() {
		// The cids read in provider order are the seeded ids 1, 2, 3.
		assertEquals("[1, 2, 3]", orderedCids());

		// A downloaded category goes to the front of the order.
		ContentValues downloaded = category("cat", "2");
		Uri uri = resolver.insert(CategoriesContract.CONTENT_URI, downloaded);
		// The new row gets id 4, and insert returns the categories URI with that id appended.
		assertEquals(ContentUris.withAppendedId(CategoriesContract.CONTENT_URI, 4), uri);
		assertEquals("[4, 1, 2, 3]", orderedCids());

		// The bulk save writes the new order, and the categories' observers hear of it.
		final List<Uri> told = new ArrayList<>();
		// Without descendants, only notifications on the categories URI itself are counted. With
		// no Handler, onChange runs inside the notifying call, so the count can be checked right
		// after bulkInsert.
		resolver.registerContentObserver(CategoriesContract.CONTENT_URI, false, new ContentObserver(null) {
			@Override
			public void onChange(boolean selfChange, Uri changed) {
				told.add(changed);
			}
		});
		// Each bulk row carries only a cid, and its array position is its new rank, so {3, 1, 4,
		// 2} becomes the read order.
		long[] order = {3, 1, 4, 2};
		ContentValues[] bulk = new ContentValues[order.length];
		for (int i = 0; i < order.length; i++) {
			bulk[i] = new ContentValues();
			bulk[i].put("cid", order[i]);
		}
		// bulkInsert returns 4, the number of rows written, and the whole batch produces one
		// notification rather than four.
		assertEquals(4, resolver.bulkInsert(CategoryOrderContract.CONTENT_URI, bulk));
		assertEquals("[3, 1, 4, 2]", orderedCids());
		assertEquals(1, told.size());
	}

	@Test
	public void categoryByIdAndsSelectionAndDeleteDropsItsRows() {
		Uri heart = ContentUris.withAppendedId(CategoriesContract.CONTENT_URI, 2);
		// The id in the URI and the local=? selection apply together. heart (id 2) has local 1, so
		// exactly one row matches.
		try (Cursor c = resolver.query(heart, new String[] {"prefix"}, "local=?", new String[] {"1"}, null)) {
			assertTrue(c.moveToFirst());
			assertEquals("heart", c.getString(0));
			assertEquals(1, c.getCount());
		}

		ContentValues renamed = new ContentValues();
		renamed.put("name", "renamed");
		// The selection does not match, so zero rows change even though the id exists. Neither the
		// failed update nor the failed delete affects the order.
		assertEquals(0, resolver.update(heart, renamed, "local=?", new String[] {"2"}));
		assertEquals(1, resolver.update(heart, renamed, "local=?", new String[] {"1"}));
		assertEquals(0, resolver.delete(heart, "local=?", new String[] {"2"}));
		assertEquals("[1, 2, 3]", orderedCids());

		// Deleting a category takes its recent and order rows with it.
		resolver.insert(RecentContract.CONTENT_URI, recent(2, "heart_01.png", 1000));
		resolver.insert(RecentContract.CONTENT_URI, recent(1, "emoji_01.png", 2000));
		// A delete with no selection removes heart, and its order row goes with it, leaving [1,
		// 3].
		assertEquals(1, resolver.delete(heart, null, null));
		assertEquals("[1, 3]", orderedCids());
		assertEquals("[emoji_01.png]", recentNames());
	}

	@Test
	public void recentNewestFirstRepeatReplaces() throws Exception {
		// As the editor writes them: cid and sticker_name only; the provider stamps the time.
		ContentValues first = recent(1, "emoji_01.png", null);
		resolver.insert(RecentContract.CONTENT_URI, first);
		// The sleeps keep the times the provider stamps distinct, so the newest-first order is
		// determined.
		Thread.sleep(5);
		resolver.insert(RecentContract.CONTENT_URI, recent(2, "heart_01.png", null));
		Thread.sleep(5);
		resolver.insert(RecentContract.CONTENT_URI, recent(3, "emoji_01.png", null));
		// The same name under different cids gives separate rows, and the newest row comes first.
		assertEquals("[emoji_01.png, heart_01.png, emoji_01.png]", recentNames());

		Thread.sleep(5);
		// Inserting the same cid and name again replaces that row with a fresh time. It moves to
		// the front, and the count stays at 3.
		resolver.insert(RecentContract.CONTENT_URI, recent(2, "heart_01.png", null));
		assertEquals("[heart_01.png, emoji_01.png, emoji_01.png]", recentNames());
		// The recent query also exposes the category's prefix; the newest row belongs to heart.
		try (Cursor c = resolver.query(RecentContract.CONTENT_URI, new String[] {"prefix"}, null, null, null)) {
			assertEquals(3, c.getCount());
			c.moveToFirst();
			assertEquals("heart", c.getString(0));
		}
	}

	@Test
	public void unknownUrisThrow() {
		Uri unknown = Uri.parse("content://com.example.sticker.STICKER/stickers");
		Uri category1 = ContentUris.withAppendedId(CategoriesContract.CONTENT_URI, 1);
		// Each call pairs a URI with an operation that the provider rejects: an unknown path, a
		// query on the order URI, an insert on an id URI, or an update on recent.
		Runnable[] calls = {
				() -> resolver.query(unknown, null, null, null, null),
				() -> resolver.query(CategoryOrderContract.CONTENT_URI, null, null, null, null),
				() -> resolver.insert(unknown, new ContentValues()),
				() -> resolver.insert(category1, category("x", "1")),
				() -> resolver.update(RecentContract.CONTENT_URI, new ContentValues(), null, null),
				() -> resolver.delete(unknown, null, null),
		};
		// The index in the failure message names the call that did not throw; any other exception
		// type fails the test.
		for (int i = 0; i < calls.length; i++) {
			try {
				calls[i].run();
				fail("call " + i + " did not throw");
			} catch (IllegalArgumentException expected) {
			}
		}
	}

	@Test
	public void upgradeRecreatesTheSchema() {
		StickerDbHelper helper = new StickerDbHelper(RuntimeEnvironment.getApplication());
		// Upgrading from 1 to 2 recreates the tables. The seeded categories and order are gone,
		// and a new category again gets id 1.
		helper.onUpgrade(helper.getWritableDatabase(), 1, 2);
		assertEquals("[]", orderedCids());
		resolver.insert(CategoriesContract.CONTENT_URI, category("cat", "1"));
		assertEquals("[1]", orderedCids());
		assertEquals("[]", recentNames());
	}

	private String orderedCids() {
		return columnValues(CategoriesContract.CONTENT_URI, "cid");
	}

	private String recentNames() {
		return columnValues(RecentContract.CONTENT_URI, "sticker_name");
	}

	/** One column of every row the URI gives, in the provider's order, as "[a, b]". */
	private String columnValues(Uri uri, String column) {
		List<String> values = new ArrayList<>();
		// No sort order is passed, so the tests assert the provider's own default order.
		try (Cursor c = resolver.query(uri, new String[] {column}, null, null, null)) {
			while (c.moveToNext()) {
				values.add(c.getString(0));
			}
		}
		return values.toString();
	}

	private static ContentValues category(String prefix, String local) {
		ContentValues values = new ContentValues();
		values.put("name", prefix);
		values.put("prefix", prefix);
		values.put("local", local);
		return values;
	}

	/**
	 * modified is optional: null leaves the column out, so the provider stamps the time itself.
	 */
	private static ContentValues recent(long cid, String name, Integer modified) {
		ContentValues values = new ContentValues();
		values.put("cid", cid);
		values.put("sticker_name", name);
		if (modified != null) {
			values.put("modified", modified);
		}
		return values;
	}
}
