/*
 * Shows the composed image held in StickerApp.previewBitmap. In onCreate it saves that image once
 * as a JPEG under AppUtils.rootDir, registers it with the media store and slides a background view
 * into place. The share, back and edit listeners each receive this activity, and getSavedPath
 * exposes the written location to code outside the class. Going back returns to MainActivity and
 * recycles the shared bitmaps.
 */
package com.calrolin.sticker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.AppUtils;
import unnamed.PreviewBackListener;
import unnamed.PreviewShareListener;
import unnamed.PreviewEditListener;

public class PreviewActivity extends Activity {
	private TranslateAnimation slideAnimation;
	/**
	 * Set by saveBitmap before the write, so it holds the path even when writing fails.
	 */
	private String savedPath;

	public static String getSavedPath(PreviewActivity activity) {
		return activity.savedPath;
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_preview);
		ImageView preview = (ImageView) findViewById(R.id.previewview);
		preview.setImageBitmap(StickerApp.previewBitmap);

		// Y goes from -1.0 to 0 of the view's own height while X stays at 0. The view drops from
		// one full height above its place down into it over 2000 ms.
		slideAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		slideAnimation.setDuration(2000);
		// Runs on every creation, so a recreated activity writes another file with a new
		// timestamp.
		saveBitmap(StickerApp.previewBitmap);

		Button shareBtn = (Button) findViewById(R.id.gsharebtn);
		ImageButton backBtn = (ImageButton) findViewById(R.id.btn_back);
		ImageButton editBtn = (ImageButton) findViewById(R.id.btn_edit);
		shareBtn.setOnClickListener(new PreviewShareListener(this));
		backBtn.setOnClickListener(new PreviewBackListener(this));
		editBtn.setOnClickListener(new PreviewEditListener(this));
	}

	/**
	 * The path must contain '/'. If it has none, lastIndexOf gives -1 and substring throws.
	 * Example: "a/b/juju_1.jpg" gives "a/b".
	 */
	public String getParentPath(String path) {
		return path.substring(0, path.lastIndexOf('/'));
	}

	/**
	 * 保存图片
	 * 
	 * @param bm
	 */
	private void saveBitmap(Bitmap bm) {
		// The name comes from the current time in milliseconds, as juju_<millis>.jpg, so saves
		// made at different moments get different files.
		String fileName = "juju_" + System.currentTimeMillis() + ".jpg";
		savedPath = AppUtils.rootDir + "/" + fileName;
		String parentDirectory = getParentPath(savedPath);
		File file = new File(parentDirectory);
		file.mkdirs();
		// A failed mkdirs only shows a toast; the write below is still tried, and its failure is
		// caught.
		if (!file.exists())
			Toast.makeText(this,
					getResources().getString(R.string.store_path_error),
					Toast.LENGTH_LONG).show();
		BufferedOutputStream out = null;
		try {
			out = new BufferedOutputStream(new FileOutputStream(savedPath));
			bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
			// Closed before the gallery insert and the scan read the file.
			out.close();
			View blurredImageview = findViewById(R.id.iv_blurred_bg);
			blurredImageview.startAnimation(slideAnimation);

			RelativeLayout shareLayout = (RelativeLayout) findViewById(R.id.preview_share_layout);
			shareLayout.bringToFront();

			blurredImageview.setVisibility(View.VISIBLE);

			try {
				// Adds the image to the system gallery. A missing file is printed and does not
				// stop the scan broadcast below.
				MediaStore.Images.Media.insertImage(getContentResolver(),
						savedPath, fileName, null);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
					Uri.parse("file://" + savedPath)));

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (out != null) {
					out.flush();
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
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
	public void onBackPressed() {
		// CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity below this one and clears the
		// activities above it, rather than starting another home screen.
		Intent intent = new Intent(this, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		// After this call both static bitmaps are recycled and null.
		StickerApp.getInstance().recycleBitmaps();
		finish();
		// Activity动画，退出动画
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
