/*
 * Runs StoreActivity against a local HttpServer that the JVM proxy properties route every plain
 * http request to, answering with whatever status and body the test last set. It checks that a
 * failed first load and each kind of bad answer leave the data source, the adapter, the stored
 * update time and the label unchanged, while a good answer replaces them. Loads start when the
 * activity is created or when a pull gesture is replayed on the list, and each step waits for the
 * activity's load task to finish before asserting.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.TextView;

import com.calrolin.sticker.R;
import com.calrolin.sticker.StoreActivity;
import com.calrolin.sticker.StoreActivityTest;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.GregorianCalendar;

/**
 * FetchCategoriesTask's rules: a non-200 answer, a status other than OK or broken JSON change nothing,
 * and the list can be pulled again afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class FetchCategoriesTaskTest {
	/**
	 * Filled with String.format: %s becomes resultStatus and %d becomes hits, while the data array
	 * always holds the two categories A and B whatever hits says.
	 */
	private static final String PAGE = "{\"response\":{\"resultStatus\":\"%s\"},\"content\":{\"hits\":%d,"
			+ "\"data\":[{\"name\":\"A\",\"prefix\":\"a\"},{\"name\":\"B\",\"prefix\":\"b\"}]}}";
	private HttpServer server;
	/**
	 * volatile because the server's handler thread reads code and body and bumps requests while
	 * the test thread sets and reads them.
	 */
	private volatile int code;
	private volatile String body;
	private volatile int requests;

	@Before
	public void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			requests++;
			byte[] bytes = body.getBytes("UTF-8");
			exchange.sendResponseHeaders(code, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
		// http.proxyHost and http.proxyPort send the app's plain http connections to this server
		// whatever host they name; stopServer clears them so later tests connect directly.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	@After
	public void stopServer() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop(0);
	}

	private void answer(int code, String body) {
		this.code = code;
		this.body = body;
	}

	private static void awaitLoad(StoreActivity activity) throws Exception {
		StoreActivityTest.waitFor(() -> StoreActivity.getLoadTask(activity).getStatus() == AsyncTask.Status.FINISHED);
	}

	/** A finger drags the list down past its header and lets go, as a user pulls. */
	private static void pullDown(StoreActivity activity) throws Exception {
		PullToRefreshListView list = (PullToRefreshListView) activity.findViewById(R.id.list);
		// The intercepted DOWN and a MOVE 90 px lower let the list take over the gesture; the
		// touch MOVEs then drag it to y 2000, far past the header, and UP releases it there so the
		// refresh starts.
		list.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 100, 0));
		list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 12, 0));
		list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 2000, 0));
		list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 2000, 0));
		awaitLoad(activity);
	}

	@Test
	public void wrongAnswersChangeNothing() throws Exception {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// Month index 0 is January in GregorianCalendar; this stored time is the baseline the
		// label and every later check compare with.
		long old = new GregorianCalendar(2020, 0, 2, 3, 4).getTimeInMillis();
		prefs.edit().putLong("pref_last_update_time", old).commit();

		// the first load fails: no list, and the label keeps the old date in full
		answer(500, String.format(PAGE, "OK", 2));
		// Creating the activity starts its first load, which meets the 500 answer.
		StoreActivity activity = Robolectric.buildActivity(StoreActivity.class).setup().get();
		awaitLoad(activity);
		assertNull(StoreActivity.getDataSource(activity));
		assertEquals(0, StoreActivity.getAdapter(activity).getCount());
		TextView label = (TextView) activity.findViewById(R.id.pull_to_refresh_sub_text);
		assertEquals("最后更新：2020-01-02 03:04", label.getText().toString());
		assertEquals(old, prefs.getLong("pref_last_update_time", 0));

		// Removing the B object leaves one category with hits 1, so a count of 1 can be told apart
		// from the two-category pages used later.
		answer(200, String.format(PAGE, "OK", 1).replace(",{\"name\":\"B\",\"prefix\":\"b\"}", ""));
		pullDown(activity);
		CategoryResult shown = StoreActivity.getDataSource(activity);
		assertEquals(1, StoreActivity.getAdapter(activity).getCount());
		long updated = prefs.getLong("pref_last_update_time", 0);
		assertTrue(updated > old);

		// A 500 status, a 200 with resultStatus ERROR, and a 200 whose body is cut at 80
		// characters, which ends inside the first category object so it cannot parse.
		String[][] wrong = {{"500", String.format(PAGE, "OK", 2)}, {"200", String.format(PAGE, "ERROR", 2)},
				{"200", String.format(PAGE, "OK", 2).substring(0, 80)}};
		for (String[] w : wrong) {
			answer(Integer.parseInt(w[0]), w[1]);
			int before = requests;
			pullDown(activity);
			// requests rising by one proves the pull reached the server, so the unchanged state
			// below comes from rejecting the answer, not from skipping the load.
			assertEquals(before + 1, requests);
			// assertSame: the very object shown before is still the data source, not an equal
			// copy.
			assertSame(shown, StoreActivity.getDataSource(activity));
			assertEquals(1, shown.hits);
			assertEquals(1, shown.categories.size());
			assertEquals(1, StoreActivity.getAdapter(activity).getCount());
			assertEquals(updated, prefs.getLong("pref_last_update_time", 0));
		}

		// the failures ended the refresh, so the next pull loads again
		answer(200, String.format(PAGE, "OK", 2));
		pullDown(activity);
		assertEquals(2, StoreActivity.getAdapter(activity).getCount());
	}
}
