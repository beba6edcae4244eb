package com.umeng.fb.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the Umeng feedback SDK's downloader com.umeng.fb.image.b, which is not served: only
 * a(String, int), which com.umeng.fb.image.a calls to fetch a bitmap.
 */
public class b {
	private static final String TAG = b.class.getName();

	/**
	 * Fetches and decodes the image at the URL. Returns null on any failure; the default picture
	 * id is not used, as there is no Context to decode it from.
	 */
	public static Bitmap a(String imageUrl, int defaultPicRes) {
		HttpURLConnection conn = null;
		InputStream in = null;
		try {
			conn = (HttpURLConnection) new URL(imageUrl).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			in = conn.getInputStream();
			return BitmapFactory.decodeStream(in);
		} catch (Exception e) {
			Log.e(TAG, String.valueOf(e.getMessage()));
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
