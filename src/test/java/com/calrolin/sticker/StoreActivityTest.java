/*
 * Runs the store screen against a local HTTP server that StoreServerRule starts for each test and
 * sets up as the JVM's HTTP proxy. Loading is asynchronous, so the tests poll with waitFor, which
 * other tests in the package reuse. Helpers read the pull-to-refresh view's listener by
 * reflection, so a pull can be fired without touch gestures. Rows are rendered through the list's
 * adapter so that their child views can be inspected. Provider inserts and deletes made while the
 * activity is open are expected to reach the adapter's downloaded flags.
 */
package com.calrolin.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.time.Duration;
import java.util.concurrent.Callable;

import unnamed.AppUtils;
import unnamed.CategoriesContract;
import unnamed.StoreListAdapter;
import unnamed.StickerItem;

/** The store's pages, pulls, last-update label, downloaded marks and row taps. */
@RunWith(RobolectricTestRunner.class)
public class StoreActivityTest {
	/**
	 * JUnit runs the rule's before and after around every test, so each test gets its own server
	 * and its own proxy settings.
	 */
	@Rule
	public StoreServerRule server = new StoreServerRule();

	/**
	 * Each pass idles the main looper for 100 ms of simulated time to deliver posted callbacks,
	 * then checks the condition. Between passes it sleeps 50 ms of real time so that background
	 * threads can progress. After 15 s of wall-clock time the assertion fails with "timed out",
	 * and a condition that throws ends the wait with that exception.
	 */
	public static void waitFor(Callable<Boolean> done) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			if (done.call()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(50);
		}
	}

	/** The refresh listener the pull-to-refresh view holds, called as a finished pull calls it. */
	@SuppressWarnings("unchecked")
	static PullToRefreshBase.OnRefreshListener2<ListView> pullListener(PullToRefreshListView list)
			throws Exception {
		// The listener is kept in a private field of PullToRefreshBase, so it is read by
		// reflection, and this depends on that field name.
		Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
		f.setAccessible(true);
		return (PullToRefreshBase.OnRefreshListener2<ListView>) f.get(list);
	}

	/** The row as the list shows it. */
	static View row(StoreActivity activity, int position) {
		// getRefreshableView returns the inner ListView. Its adapter counts header rows, so the
		// position is shifted past them, and a new view is built on each call.
		ListView rows = ((PullToRefreshListView) activity.findViewById(R.id.list)).getRefreshableView();
		return rows.getAdapter().getView(position + rows.getHeaderViewsCount(), null, rows);
	}

	static int statusIcon(StoreActivity activity, int position) {
		ImageView status = (ImageView) row(activity, position).findViewById(R.id.download_status);
		return shadowOf(status.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void pagesPullsAndLastUpdateLabel() throws Exception {
		StoreActivity activity = Robolectric.buildActivity(StoreActivity.class).setup().get();
		final StoreListAdapter adapter = StoreActivity.getAdapter(activity);
		// The first page holds 20 items.
		waitFor(() -> adapter.getCount() == 20);
		assertEquals("store01", adapter.getItem(0).prefix);
		assertEquals("萌宠贴纸1", ((TextView) row(activity, 0).findViewById(R.id.title_view)).getText().toString());
		assertEquals(View.VISIBLE, row(activity, 0).findViewById(R.id.is_new).getVisibility());
		assertEquals(View.GONE, row(activity, 3).findViewById(R.id.is_new).getVisibility());

		PullToRefreshListView list = (PullToRefreshListView) activity.findViewById(R.id.list);
		// Pulling up loads the next page, which adds 5 items for 25 in all; the 21st item is
		// store21.
		pullListener(list).onPullUpToRefresh(list);
		waitFor(() -> adapter.getCount() == 25);
		assertEquals("store21", adapter.getItem(20).prefix);

		// The label is first set to a placeholder, so the check below proves that the refresh
		// rewrote it.
		list.getLoadingLayoutProxy(true, false).setLastUpdatedLabel("x");
		long before = System.currentTimeMillis();
		// Pulling down reloads page 1, which replaces the list (back to 20 items) and stores the
		// update time.
		pullListener(list).onPullDownToRefresh(list);
		waitFor(() -> adapter.getCount() == 20);
		assertEquals("store01", adapter.getItem(0).prefix);
		long saved = PreferenceManager.getDefaultSharedPreferences(activity).getLong("pref_last_update_time", 0);
		// A saved time at or after before shows that the time was stamped by this refresh.
		assertTrue(saved >= before);
		TextView label = (TextView) list.findViewById(R.id.pull_to_refresh_sub_text);
		assertEquals("最后更新：今天 " + new SimpleDateFormat("HH:mm").format(new Date(saved)),
				label.getText().toString());

		// after page 1 again, pull up asks for page 2, not 3
		pullListener(list).onPullUpToRefresh(list);
		// The count reaching 25, not more, shows that the refresh reset the page counter, so page
		// 2 is fetched again.
		waitFor(() -> adapter.getCount() == 25);
	}

	@Test
	public void downloadedMarkFollowsLocalData() throws Exception {
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		// store02 is marked downloaded before the activity starts, so row 1 shows the downloaded
		// icon while row 2 does not.
		resolver.insert(CategoriesContract.CONTENT_URI, local("store02"));
		StoreActivity activity = Robolectric.buildActivity(StoreActivity.class).setup().get();
		final StoreListAdapter adapter = StoreActivity.getAdapter(activity);
		waitFor(() -> adapter.getCount() == 20);
		assertEquals(R.drawable.ic_downloaded, statusIcon(activity, 1));
		assertEquals(R.drawable.ic_download, statusIcon(activity, 2));

		resolver.insert(CategoriesContract.CONTENT_URI, local("store03"));
		// An insert made while the activity is open reaches the adapter later, so the test waits
		// on the item's flag before checking the icon.
		waitFor(() -> adapter.getItem(2).downloaded);
		assertEquals(R.drawable.ic_downloaded, statusIcon(activity, 2));

		resolver.delete(CategoriesContract.CONTENT_URI, "prefix=?", new String[] {"store02"});
		// Deleting store02's row clears its mark, and store03's mark is unaffected.
		waitFor(() -> !adapter.getItem(1).downloaded);
		assertEquals(R.drawable.ic_download, statusIcon(activity, 1));
		assertEquals(R.drawable.ic_downloaded, statusIcon(activity, 2));
	}

	/**
	 * Builds the values for a downloaded category row, with local set to "2", using the prefix as
	 * the name as well.
	 */
	static ContentValues local(String prefix) {
		ContentValues cv = new ContentValues();
		cv.put("name", prefix);
		cv.put("prefix", prefix);
		cv.put("local", "2");
		return cv;
	}

	@Test
	public void rowOpensDetailOnlyAfterShare() throws Exception {
		StoreActivity activity = Robolectric.buildActivity(StoreActivity.class).setup().get();
		final StoreListAdapter adapter = StoreActivity.getAdapter(activity);
		waitFor(() -> adapter.getCount() == 20);

		// Before sharing, a tap starts nothing and shows a dialog instead.
		row(activity, 0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("分享后即可下载表情", ((TextView) ShadowDialog.getLatestDialog()
				.findViewById(R.id.message)).getText().toString());

		// After markShared, a tap starts the detail activity. Row 3 carries store04 as its
		// serialized category extra.
		AppUtils.markShared(activity);
		row(activity, 3).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(ExpressionDetailActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("store04", ((StickerItem) started.getSerializableExtra("category")).prefix);
	}
}
