package com.calrolin.sticker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.database.Cursor;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

import unnamed.CategoriesContract;

/** StickerApp imports assets/Categories_local.plist into the provider once. */
@RunWith(RobolectricTestRunner.class)
public class FirstStartTest {
	private static final String[] PREFIXES = {"emoji", "heart", "star"};

	@Test
	public void firstStartFillsProviderOnce() throws Exception {
		// Robolectric has already created StickerApp from the manifest: the first start.
		StickerApp app = (StickerApp) RuntimeEnvironment.getApplication();
		assertTrue(PreferenceManager.getDefaultSharedPreferences(app)
				.getBoolean("key_local_categories_inited", false));
		assertCategories(app.getContentResolver());

		// The parsed fields reach the row.
		try (Cursor c = app.getContentResolver().query(CategoriesContract.CONTENT_URI,
				new String[] {"name", "author", "desc", "local", "size"}, "prefix=?",
				new String[] {"emoji"}, null)) {
			assertTrue(c.moveToFirst());
			assertEquals("表情", c.getString(0));
			assertEquals("JuJu", c.getString(1));
			assertTrue(c.getString(2).startsWith("笑脸"));
			assertEquals("1", c.getString(3));
			assertEquals("14K", c.getString(4));
		}

		// Each local category has its art where StickerImageLoader looks for it.
		for (String prefix : PREFIXES) {
			try (InputStream in = app.getAssets().open(prefix + "_icon.png")) {
				assertTrue(in.read() >= 0);
			}
			assertTrue(prefix, app.getAssets().list(prefix).length > 0);
		}

		// A second start with the same preferences adds nothing.
		app.onCreate();
		assertCategories(app.getContentResolver());
	}

	/** The ordered view (which joins the order rows) lists each local category once, in file order. */
	private static void assertCategories(ContentResolver resolver) {
		try (Cursor c = resolver.query(CategoriesContract.CONTENT_URI, new String[] {"prefix"},
				null, null, null)) {
			String[] prefixes = new String[c.getCount()];
			for (int i = 0; c.moveToNext(); i++) {
				prefixes[i] = c.getString(0);
			}
			assertArrayEquals(PREFIXES, prefixes);
		}
	}
}
