/*
 * Serves a 3×3 blue PNG from a local HttpServer and hands URLs and ImageViews to the loader call
 * under test, then checks the views and the server's request count. The assertions require that
 * the image reaches the tagged view, that a second view gets it with no second request, that a
 * view retagged in between gets nothing and nothing is cached, and that non-http addresses make no
 * request. Results appear on a view only after the main looper runs, so each step idles the looper
 * in a loop or waits for a pending message with delivered() before asserting.
 */
package com.umeng.fb.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

/** The Umeng feedback image loader, with a cache, into the ImageView tagged with the URL. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest {
	/**
	 * Created inside the test, so stop() checks for null; stop(0) shuts the server down without
	 * waiting for open exchanges.
	 */
	private HttpServer server;

	@After
	public void stop() {
		if (server != null)
			server.stop(0);
	}

	/**
	 * Polls the condition every 20 ms and fails after 10 seconds, so a result that never arrives
	 * ends the test instead of hanging it.
	 */
	private static void waitUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!done.call()) {
			if (System.currentTimeMillis() > end)
				fail("timed out");
			Thread.sleep(20);
		}
	}

	/** Waits for the loader's message to the main thread, then handles it. */
	private static void delivered() throws Exception {
		// Once the main looper is no longer idle a message is queued; idle() then runs it, so the
		// assertion right after sees the delivered result.
		waitUntil(() -> !shadowOf(Looper.getMainLooper()).isIdle());
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void loadsFromUrlIntoTaggedViewAndCaches() throws Exception {
		Bitmap blue = Bitmap.createBitmap(3, 3, Bitmap.Config.ARGB_8888);
		blue.eraseColor(Color.BLUE);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		blue.compress(Bitmap.CompressFormat.PNG, 100, png);
		AtomicInteger hits = new AtomicInteger();
		// Port 0 lets the system pick a free port, which getAddress reports for building the base
		// URL.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			hits.incrementAndGet();
			boolean found = exchange.getRequestURI().getPath().endsWith(".png");
			// Paths ending in .png get the PNG with status 200; anything else gets 404, where a
			// length of -1 means no body is sent.
			exchange.sendResponseHeaders(found ? 200 : 404, found ? png.size() : -1);
			try (OutputStream out = exchange.getResponseBody()) {
				if (found)
					out.write(png.toByteArray());
			}
		});
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		Looper main = Looper.getMainLooper();

		String url = base + "a.png";
		ImageView first = new ImageView(RuntimeEnvironment.getApplication());
		a.a().a(url, first, 0);
		// The tag equals the URL right after the call, before any image has arrived.
		assertEquals(url, first.getTag());
		// Each poll idles the main looper, because the drawable is set only when the main thread
		// handles the result.
		waitUntil(() -> {
			shadowOf(main).idle();
			return first.getDrawable() != null;
		});
		assertEquals(Color.BLUE, ((BitmapDrawable) first.getDrawable()).getBitmap().getPixel(1, 1));

		// Cached: a second view gets it without another request.
		ImageView second = new ImageView(RuntimeEnvironment.getApplication());
		a.a().a(url, second, 0);
		shadowOf(main).idle();
		assertEquals(Color.BLUE, ((BitmapDrawable) second.getDrawable()).getBitmap().getPixel(1, 1));
		// Still one hit: the second view was served without asking the server.
		assertEquals(1, hits.get());

		// A view retagged before the image arrives keeps its new content: nothing set, nothing cached.
		ImageView reused = new ImageView(RuntimeEnvironment.getApplication());
		a.a().a(base + "b.png", reused, 0);
		// The tag changes before the answer is handled, so the null drawable below shows the
		// result was dropped for this view.
		reused.setTag("other");
		delivered();
		assertNull(reused.getDrawable());
		a.a().a(base + "b.png", new ImageView(RuntimeEnvironment.getApplication()), 0);
		delivered();
		// Three hits: a.png once, b.png for the retagged view, and b.png again for the fresh view,
		// so the first b.png was not kept.
		assertEquals(3, hits.get());

		// An address that is not http(s) loads nothing; a missing image shows none.
		ImageView invalid = new ImageView(RuntimeEnvironment.getApplication());
		a.a().a("ftp://127.0.0.1/a.png", invalid, 0);
		// A null tag here and a count that rises only by the missing image's request show the ftp
		// address was refused before any request.
		assertNull(invalid.getTag());
		ImageView missing = new ImageView(RuntimeEnvironment.getApplication());
		a.a().a(base + "missing", missing, 0);
		delivered();
		// setImageBitmap(null) leaves an empty BitmapDrawable.
		assertNull(((BitmapDrawable) missing.getDrawable()).getBitmap());
		assertEquals(4, hits.get());
	}
}
