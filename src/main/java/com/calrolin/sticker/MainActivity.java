/*
 * Home screen that sends the user to a picture source, the store, the WXEntryActivity share
 * screens or settings. Every picked or captured image goes on to ClipPictureActivity. Gallery
 * picks and camera shots come back through onActivityResult under their request codes, and both
 * end in startClipPicture. The camera writes to a fixed file in the public DCIM directory, and
 * onActivityResult rebuilds that same path from imageFileName. onCreate also starts the
 * interstitial request in initAd and posts adTimeoutTask on handler; onDestroy removes that task.
 */
package com.calrolin.sticker;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.calrolin.sticker.wxapi.WXEntryActivity;

import java.io.File;
import java.util.List;

import unnamed.AdTimeoutTask;
import unnamed.InterstitialAdListener;
import unnamed.ky;
import unnamed.la;
import unnamed.lc;

public class MainActivity extends Activity implements OnClickListener {
	/* Request codes for startActivityForResult. */
	private static final int CAMERA_REQUEST = 1;
	private static final int GALLERY_REQUEST = 0;
	private static final int CLIP_REQUEST = 2;
	public final Handler handler = new Handler();
	private long lastBackPressTime;
	private lc interstitialAd;
	/**
	 * Starts at 0, becomes AD_STATE_FETCH in initAd and AD_STATE_SHOWED in showAdIfReady. Code
	 * outside the class reads and writes it through getAdState and setAdState.
	 */
	private int adState = 0;
	public static final int AD_STATE_FETCH = 1;
	private static final int AD_STATE_SHOWED = 3;
	/**
	 * The file name of the output image file
	 */
	String imageFileName = "jujuimage.jpg";
	/**
	 * Posted 70000 ms (70 seconds) after onCreate and removed in onDestroy.
	 */
	private Runnable adTimeoutTask = new AdTimeoutTask(this);

	public static int getAdState(MainActivity activity) {
		return activity.adState;
	}

	public static void setAdState(MainActivity activity, int state) {
		activity.adState = state;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		LinearLayout galleryLayout = (LinearLayout) findViewById(R.id.gallery_layout);
		LinearLayout cameraLayout = (LinearLayout) findViewById(R.id.camera_layout);
		LinearLayout storeLayout = (LinearLayout) findViewById(R.id.store_layout);
		ImageView wechatShare = (ImageView) findViewById(R.id.logo_layout);
		ImageView weiboShare = (ImageView) findViewById(R.id.juju_cloud);
		ImageView sendbackLayout = (ImageView) findViewById(R.id.sendback_layout);
		galleryLayout.setOnClickListener(this);
		cameraLayout.setOnClickListener(this);
		storeLayout.setOnClickListener(this);
		wechatShare.setOnClickListener(this);
		weiboShare.setOnClickListener(this);
		sendbackLayout.setOnClickListener(this);
		handler.postDelayed(adTimeoutTask, 70000);
		initAd();
	}

	protected void capturePhoto() {
		// 保存拍摄的图片
		String status = Environment.getExternalStorageState();
		// Without mounted external storage no camera intent is sent and only a toast is shown.
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// 独立的文件夹
			File pictureFileDir = Environment
					.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
			// EXTRA_OUTPUT makes the camera write the photo to DCIM/imageFileName.
			// onActivityResult depends on that file, not on the result's data.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(
					pictureFileDir + "/" + imageFileName)));
			this.startActivityForResult(intent, CAMERA_REQUEST);

		} else {
			Toast.makeText(getApplicationContext(), "请确认已经插入SD卡",
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.gallery_layout:
			// 选择图片
			intent = new Intent();
			intent.setType("image/*");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			startActivityForResult(intent, GALLERY_REQUEST);

			break;
		case R.id.camera_layout:
			// 添加拍照功能
			capturePhoto();
			break;
		case R.id.store_layout:
			StoreActivity.startStore(this);
			break;
		case R.id.logo_layout:
			intent = new Intent(this, WXEntryActivity.class);
			intent.putExtra("share", 1);
			intent.putExtra("shareType", true);
			startActivity(intent);
			break;
		case R.id.juju_cloud:
			intent = new Intent(this, WXEntryActivity.class);
			intent.putExtra("share", 3);
			startActivity(intent);
			break;
		case R.id.sendback_layout:
			startActivity(new Intent(this, SettingActivity.class));
			break;
		default:
			break;
		}
		overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled pick, capture or clip stops here. A CLIP_REQUEST result that is not
		// cancelled matches no case below and is ignored.
		if (resultCode == Activity.RESULT_CANCELED) {
			return;
		}

		File pictureFileDir;
		Uri uri = null;
		switch (requestCode) {
		case GALLERY_REQUEST:
			uri = data.getData();
			startClipPicture(uri);
			break;
			// 拍照
		case CAMERA_REQUEST:
			// 独立的文件夹
			if (uri == null) {

				// uri is still null on this path, so the location is rebuilt from the same DCIM
				// directory and imageFileName that capturePhoto gave the camera.
				pictureFileDir = Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
				uri = Uri.fromFile(new File(pictureFileDir + "/"
						+ imageFileName));

			}

			startClipPicture(uri);
			break;
		}
	}

	public void startClipPicture(Uri uri) {
		Intent intent = new Intent(this, ClipPictureActivity.class);
		intent.setDataAndType(uri, "image/*");
		startActivityForResult(intent, CLIP_REQUEST);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A finished home screen drops its pending ad timeout.
		handler.removeCallbacks(adTimeoutTask);
	}

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	/**
	 * Sets adState to AD_STATE_FETCH before the request is made. It then passes the lc a fixed id
	 * string and a request built by la, and attaches an InterstitialAdListener holding this
	 * activity.
	 */
	public void initAd() {
		adState = AD_STATE_FETCH;
		interstitialAd = new lc(this);
		interstitialAd.a("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		ky adRequest = new la().a();
		interstitialAd.a(adRequest);
		interstitialAd.a(new InterstitialAdListener(this));
	}

	/**
	 * Shows only when isAppInBackground is false and interstitialAd.a() returns true. adState is
	 * marked AD_STATE_SHOWED before the show call; otherwise nothing changes.
	 */
	public void showAdIfReady() {
		if (!isAppInBackground() && interstitialAd.a()) {
			adState = AD_STATE_SHOWED;
			interstitialAd.b();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Both branches for the back key return true, so the event counts as handled; other keys
		// get the superclass result.
		boolean ret = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// lastBackPressTime starts at 0, so the first press always toasts. Example: a press at
			// t=10000 toasts and stores 10000. A second press at 11500 (1500 ms later) finishes
			// the activity; one at 12500 (2500 ms later) toasts again and restarts the window.
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				Toast.makeText(this, "再按一次返回键退出JuJu贴纸相机！", Toast.LENGTH_SHORT)
						.show();
				lastBackPressTime = System.currentTimeMillis();
			} else {
				finish();
			}
		} else {
			ret = super.onKeyDown(keyCode, event);
		}

		return ret;
	}

	/**
	 * The first process whose name has the app prefix decides the result. It returns true when
	 * that process is neither foreground nor visible, or when the keyguard restricts input. It
	 * returns false when that process is shown and input is unrestricted, when no process matches,
	 * or when ActivityManager is null.
	 */
	private boolean isAppInBackground() {
		boolean ret = false;
		ActivityManager mActivityManager;
		KeyguardManager mKeyguardManager;
		mActivityManager = (ActivityManager) this
				.getSystemService(Context.ACTIVITY_SERVICE);
		mKeyguardManager = (KeyguardManager) this
				.getSystemService(Context.KEYGUARD_SERVICE);
		if (mActivityManager != null) {
			List<RunningAppProcessInfo> procList = mActivityManager
					.getRunningAppProcesses();

			for (RunningAppProcessInfo proc : procList) {
				// Prefix match, so a secondary process such as "com.calrolin.sticker:x" also
				// counts. The first match decides the result.
				if (proc.processName.startsWith("com.calrolin.sticker")) {
					boolean isAppIdle = (proc.importance != RunningAppProcessInfo.IMPORTANCE_FOREGROUND && proc.importance != RunningAppProcessInfo.IMPORTANCE_VISIBLE);
					boolean isAppKilled = mKeyguardManager
							.inKeyguardRestrictedInputMode();

					// app is top, if not idle and not killed
					if (!(isAppIdle || isAppKilled)) {
						ret = false;
					} else {
						ret = true;
					}
					break;
				}
			}
		}

		return ret;
	}

}
