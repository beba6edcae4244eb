package com.calrolin.sticker;

import com.calrolin.sticker.server.StoreServer;

import org.junit.rules.ExternalResource;

/** Starts the store server's stand-in for a test and points the app's addresses at it. */
public class StoreServerRule extends ExternalResource {
	@Override
	protected void before() throws Throwable {
		server = StoreServer.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
	}

	@Override
	protected void after() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop();
	}

	private StoreServer server;
}
