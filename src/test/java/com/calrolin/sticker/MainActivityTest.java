package com.calrolin.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;

import com.calrolin.sticker.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Collections;

import unnamed.InterstitialAdListener;

/** Jobs 2 and 3: the home screen's buttons, photo results, back, and the interstitial ad. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Clicks, runs the posted tasks, and returns the most recently started intent, or null if
	 * there is none.
	 */
	private static Intent click(MainActivity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void buttonsStartTheirScreens() {
		// Capture writes to public external storage, so storage is mounted and the media provider
		// exists before the activity starts.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.buildContentProvider(MediaScanner.class).create("media");
		MainActivity activity = start();
		ShadowActivity shadow = shadowOf(activity);

		activity.findViewById(R.id.gallery_layout).performClick();
		// The gallery and camera use startActivityForResult; each intent is kept so that a result
		// can be delivered for it later.
		IntentForResult pick = shadow.getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
		assertEquals("image/*", pick.intent.getType());

		activity.findViewById(R.id.camera_layout).performClick();
		IntentForResult capture = shadow.getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
		File photo = new File(Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_DCIM), "jujuimage.jpg");
		// The provider's call received the photo's absolute path, which shows that the capture
		// intent's output went through MediaScanner.
		assertEquals(photo.getAbsolutePath(), MediaScanner.scanned);
		// Clears the queue, so the plain starts below are read back in click order.
		shadow.clearNextStartedActivities();

		assertEquals(StoreActivity.class.getName(),
				click(activity, R.id.store_layout).getComponent().getClassName());
		assertEquals(SettingActivity.class.getName(),
				click(activity, R.id.sendback_layout).getComponent().getClassName());
		Intent wechat = click(activity, R.id.logo_layout);
		assertEquals(WXEntryActivity.class.getName(), wechat.getComponent().getClassName());
		// Both share buttons start WXEntryActivity; the share extra is 1 or 3, and the default 0
		// would mean the extra is missing.
		assertEquals(1, wechat.getIntExtra("share", 0));
		Intent weibo = click(activity, R.id.juju_cloud);
		assertEquals(WXEntryActivity.class.getName(), weibo.getComponent().getClassName());
		assertEquals(3, weibo.getIntExtra("share", 0));

		// A picked photo and a captured one reach the crop screen; cancelled ones open nothing.
		Uri picked = Uri.parse("content://media/external/images/media/7");
		// receiveResult matches the result to the request by its original intent.
		shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
		Intent clip = shadow.getNextStartedActivity();
		assertEquals(ClipPictureActivity.class.getName(), clip.getComponent().getClassName());
		assertEquals(picked, clip.getData());

		// A capture result carries no data, yet the crop screen gets the file URI the activity
		// chose for the photo.
		shadow.receiveResult(capture.intent, Activity.RESULT_OK, null);
		clip = shadow.getNextStartedActivity();
		assertEquals(ClipPictureActivity.class.getName(), clip.getComponent().getClassName());
		assertEquals(Uri.fromFile(photo), clip.getData());

		shadow.receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
		shadow.receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
		assertNull(shadow.getNextStartedActivity());
	}

	@Test
	public void twoBackPressesWithinTwoSecondsExit() throws Exception {
		// MainActivity reads the wall clock (System.currentTimeMillis), which the looper does not move.
		MainActivity activity = start();
		// The first press only shows the toast.
		pressBack(activity);
		assertFalse(activity.isFinishing());
		assertEquals("再按一次返回键退出JuJu贴纸相机！", ShadowToast.getTextOfLatestToast());
		// 2.1 s of real time passes the two-second window, so the next press counts as a first
		// press again and only the press after it exits.
		Thread.sleep(2100);
		pressBack(activity);
		assertFalse(activity.isFinishing());
		pressBack(activity);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void adShownWhenLoadedInFront() {
		// adState 3 (AD_STATE_SHOWED) is set only where the ad is shown.
		assertEquals(3, MainActivity.getAdState(start()));
	}

	@Test
	public void adGivenUpAfterTimeout() {
		// The app is not in front while the ad loads: the ad waits, still being fetched.
		setImportance(RunningAppProcessInfo.IMPORTANCE_BACKGROUND);
		MainActivity activity = start();
		// State 1 means the ad is still being fetched while the app is in the background.
		assertEquals(1, MainActivity.getAdState(activity));

		// State 1 after 69 s and state 0 after 70 s, so the timeout falls in (69 s, 70 s].
		idleFor(69000);
		assertEquals(1, MainActivity.getAdState(activity));
		idleFor(1000);
		assertEquals(0, MainActivity.getAdState(activity));

		// A late load, now in front, is not shown.
		setImportance(RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
		// Calls the listener by hand to simulate a load that arrives after the timeout; the state
		// stays 0.
		new InterstitialAdListener(activity).onAdLoaded();
		assertEquals(0, MainActivity.getAdState(activity));
	}

	/**
	 * The system media provider, which Robolectric lacks: for an app targeting SDK 22, starting
	 * ACTION_IMAGE_CAPTURE turns the file:// EXTRA_OUTPUT into a MediaStore URI through it.
	 */
	public static class MediaScanner extends ContentProvider {
		/**
		 * Static, so the test can read it without holding the provider instance Robolectric
		 * creates.
		 */
		static String scanned;

		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			scanned = arg;
			Bundle out = new Bundle();
			// Answers every call with the same MediaStore URI under EXTRA_STREAM, whatever method
			// is named.
			out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
			return out;
		}

		@Override public boolean onCreate() { return true; }
		/**
		 * The remaining operations only satisfy ContentProvider and return null or 0.
		 */
		@Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		@Override public String getType(Uri u) { return null; }
		@Override public Uri insert(Uri u, ContentValues v) { return null; }
		@Override public int delete(Uri u, String s, String[] a) { return 0; }
		@Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	/**
	 * Sends both DOWN and UP, as the dispatched back key does on a device, then idles so posted
	 * work and the toast can be seen.
	 */
	private static void pressBack(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static void setImportance(int importance) {
		Context app = RuntimeEnvironment.getApplication();
		// The process list is replaced by a single entry for this package; only its importance
		// matters here.
		RunningAppProcessInfo info = new RunningAppProcessInfo(app.getPackageName(), 1, null);
		info.importance = importance;
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
				.setProcesses(Collections.singletonList(info));
	}
}
