package com.umeng.fb.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.umeng.fb.util.c;

import android.util.LruCache;

public class a {
	private static final String a = a.class.getName();
	private LruCache<String, Bitmap> c_2;
	private Handler d;
	private static a b_2;

	/**
	 * use singleton
	 */
	private a() {
		b();
	}

	public static a a() {
		if (b_2 == null) {
			synchronized (a.class) {
				if (b_2 == null) {
					b_2 = new a();
				}
			}
		}
		return b_2;
	}

	private void b() {
		final int MEM_CACHE_SIZE = (int) Runtime.getRuntime().maxMemory() / 8;
		c_2 = new LruCache<String, Bitmap>(MEM_CACHE_SIZE) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return a(key, value);
			}

			protected int a(String key, Bitmap value) {
				return value.getRowBytes() * value.getHeight();
			}
		};
		d = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				a$a holder = (a$a) msg.obj;
				// if imageUrl invalid or changed
				if (holder.c != holder.b.getTag()) {
					return;
				}
				holder.b.setImageBitmap(holder.a);
				a(holder.c, holder.a);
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
		imageView.setTag(imageUrl);
		Bitmap cachedBitmap = a(imageUrl);
		if (cachedBitmap != null) {
			a(imageUrl, imageView, cachedBitmap);
		} else {
			b(imageUrl, imageView, defaultPicRes);
		}
	}

	private void b(final String imageUrl,
			final ImageView imageView, final int defaultPicRes) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = a(imageUrl, defaultPicRes);
				a(imageUrl, imageView, bitmap);
			}
		}).start();
	}

	private Bitmap a(String imageUrl, int defaultPicRes) {
		return b.a(imageUrl, defaultPicRes);
	}

	private void a(String imageUrl, ImageView imageView, Bitmap bitmap) {
		Message message = Message.obtain();
		a$a holder = new a$a();
		holder.a = bitmap;
		holder.c = imageUrl;
		holder.b = imageView;
		message.obj = holder;
		d.sendMessage(message);
	}

	private void a(String key, Bitmap bitmap) {
		if (a(key) == null && bitmap != null) {
			c_2.put(key, bitmap);
		}
	}

	private Bitmap a(String key) {
		return c_2.get(key);
	}

	/**
	 * a holder for a 'Message'
	 */
	private final class a$a {

		private Bitmap a;
		private ImageView b;
		private String c;

	}
}
