/*
 * Holds a static reference to the running application and two static bitmaps that screens share;
 * recycleBitmaps frees them. The one-time category seeding is guarded by a preference flag.
 */
package com.calrolin.sticker;

import android.app.Application;
import android.content.ContentProviderOperation;
import android.content.OperationApplicationException;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

import unnamed.CategoriesContract;
import unnamed.PlistParser;
import unnamed.StickerCategory;

/**
 * Application class; fills the local sticker categories on first start.
 * 
 */
public class StickerApp extends Application {
	/**
	 * Set in onCreate, so getInstance returns null before the application is created.
	 */
	private static StickerApp sInstance;
	public static Bitmap clipBitmap;
	public static Bitmap previewBitmap;
	private static final String logTag = StickerApp.class.getSimpleName();

	public static StickerApp getInstance() {
		return sInstance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		sInstance = this;
		initLocalCategories();
	}

	private void initLocalCategories() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		
		// The flag is written only after applyBatch returns. A parse, read or insert failure
		// leaves it false, and the next start tries again. An empty plist gives an empty batch and
		// still sets the flag.
		if (sp.getBoolean("key_local_categories_inited", false)) {
			Log.d(logTag, "Local categories had inited!");
		} else {
			PlistParser parser = new PlistParser();
			try {
				List<StickerCategory> categories = parser
						.parse(getAssets().open("Categories_local.plist"));
				ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
				for (int i = 0; i < categories.size(); i++) {
					ContentProviderOperation operation = ContentProviderOperation
							.newInsert(CategoriesContract.CONTENT_URI)
							.withValues(categories.get(i).toContentValues())
							.build();
					operations.add(operation);
				}
				
				// One insert per parsed category, all sent in a single batch to the provider with
				// this authority.
				getContentResolver().applyBatch("com.example.sticker.STICKER",
						operations);
				sp.edit().putBoolean("key_local_categories_inited", true).commit();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (RemoteException e) {
				e.printStackTrace();
			} catch (OperationApplicationException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Each bitmap is recycled and then nulled, so a second call finds both null and does nothing.
	 * A recycled bitmap can no longer be drawn.
	 */
	public void recycleBitmaps() {
		if (clipBitmap != null) {
			clipBitmap.recycle();
			clipBitmap = null;
		}
		if (previewBitmap != null) {
			previewBitmap.recycle();
			previewBitmap = null;
		}
	}
}
