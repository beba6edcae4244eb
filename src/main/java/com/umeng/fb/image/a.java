/*
 * Lazily created singleton that shows images in ImageViews by URL. A request checks an in-memory
 * LruCache first and otherwise loads the bitmap on a new thread through b.a. Either result is
 * posted through one Handler, which sets it on the view only if the view's tag still holds the
 * same URL string, and then caches it. The Handler is bound to the Looper of the thread that first
 * calls a(), so that thread needs a Looper, and setImageBitmap runs on it.
 */
package com.umeng.fb.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.umeng.fb.util.c;

import android.util.LruCache;

public class a {
	private static final String TAG = a.class.getName();
	private LruCache<String, Bitmap> memoryCache;
	private Handler handler;
	private static a instance;

	/**
	 * use singleton
	 */
	private a() {
		init();
	}

	/**
	 * Double-checked creation: the lock is taken only while the instance is still null.
	 */
	public static a a() {
		if (instance == null) {
			synchronized (a.class) {
				if (instance == null) {
					instance = new a();
				}
			}
		}
		return instance;
	}

	private void init() {
		// One eighth of the maximum heap, in bytes; a 64 MB heap gives 8 MB.
		final int MEM_CACHE_SIZE = (int) Runtime.getRuntime().maxMemory() / 8;
		memoryCache = new LruCache<String, Bitmap>(MEM_CACHE_SIZE) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return sizeOfBitmap(key, value);
			}

			protected int sizeOfBitmap(String key, Bitmap value) {
				// Counts bytes; for example, a 100x100 ARGB_8888 bitmap has 400-byte rows, so it
				// counts as 40000.
				return value.getRowBytes() * value.getHeight();
			}
		};
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				ImageHolder holder = (ImageHolder) msg.obj;
				// if imageUrl invalid or changed
				if (holder.imageUrl != holder.imageView.getTag()) {
					return;
				}
				holder.imageView.setImageBitmap(holder.bitmap);
				addToCache(holder.imageUrl, holder.bitmap);
			}
		};
	}

	/**
	 * display an image
	 */
	public void a(String imageUrl, ImageView imageView,
			int defaultPicRes) {
		if (imageUrl == null || !c.c(imageUrl) || imageView == null) {
			return;
		}
		// The tag marks the latest URL requested for this view, and the handler checks it before
		// drawing.
		imageView.setTag(imageUrl);
		Bitmap cachedBitmap = getFromCache(imageUrl);
		if (cachedBitmap != null) {
			// Cached bitmaps also go through the handler, so display always happens on the
			// handler's thread.
			deliver(imageUrl, imageView, cachedBitmap);
		} else {
			loadInBackground(imageUrl, imageView, defaultPicRes);
		}
	}

	private void loadInBackground(final String imageUrl,
			final ImageView imageView, final int defaultPicRes) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = fetchBitmap(imageUrl, defaultPicRes);
				deliver(imageUrl, imageView, bitmap);
			}
		}).start();
	}

	private Bitmap fetchBitmap(String imageUrl, int defaultPicRes) {
		return b.a(imageUrl, defaultPicRes);
	}

	private void deliver(String imageUrl, ImageView imageView, Bitmap bitmap) {
		Message message = Message.obtain();
		ImageHolder holder = new ImageHolder();
		holder.bitmap = bitmap;
		holder.imageUrl = imageUrl;
		holder.imageView = imageView;
		message.obj = holder;
		handler.sendMessage(message);
	}

	private void addToCache(String key, Bitmap bitmap) {
		// LruCache rejects null values, and an entry that already exists is kept rather than
		// replaced.
		if (getFromCache(key) == null && bitmap != null) {
			memoryCache.put(key, bitmap);
		}
	}

	private Bitmap getFromCache(String key) {
		return memoryCache.get(key);
	}

	/**
	 * a holder for a 'Message'
	 */
	private final class ImageHolder {

		private Bitmap bitmap;
		private ImageView imageView;
		private String imageUrl;

	}
}
