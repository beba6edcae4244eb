/*
 * Loads the image named by the launching Intent's data Uri, scales it down to roughly screen size
 * and shows it in a PhotoView with four mode buttons. Confirming stores a bitmap in the static
 * StickerApp.clipBitmap and opens EditActivity. The selected mode is recorded only by which mode
 * button is disabled, so onCreate, the mode branches of onClick and the confirm branch all read or
 * write that same enabled state. If the image can't be loaded, the activity finishes before the
 * PhotoView is touched.
 */
package com.calrolin.sticker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import uk.co.senab.photoview.PhotoView;

public class ClipPictureActivity extends Activity implements View.OnClickListener
{
	private static final String TAG = ClipPictureActivity.class.getSimpleName();
	private ImageView backButton;
	private ImageView confirmButton;
	private Button freeCropButton;
	private Button squareCropButton;
	private Button fourThreeCropButton;
	private Button fullscreenCropButton;
	private PhotoView photoView;
	/**
	 * Holds the screen-scaled bitmap from loadBitmapFromUri, not the full-size image.
	 */
	private Bitmap originalBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clip);
		backButton = (ImageView) findViewById(R.id.btn_clip_back);
		backButton.setOnClickListener(this);
		confirmButton = (ImageView) findViewById(R.id.btn_clip_confirm);
		confirmButton.setOnClickListener(this);
		freeCropButton = (Button) findViewById(R.id.btn_free);
		freeCropButton.setOnClickListener(this);
		squareCropButton = (Button) findViewById(R.id.btn_1_1);
		squareCropButton.setOnClickListener(this);
		fourThreeCropButton = (Button) findViewById(R.id.btn_4_3);
		fourThreeCropButton.setOnClickListener(this);
		fullscreenCropButton = (Button) findViewById(R.id.btn_fullscreen);
		fullscreenCropButton.setOnClickListener(this);
		// 全屏裁剪作为默认值
		freeCropButton.setEnabled(false);
		squareCropButton.setEnabled(true);
		fourThreeCropButton.setEnabled(true);
		fullscreenCropButton.setEnabled(true);

		originalBitmap = loadBitmapFromUri(getIntent().getData());
		// A photo that can't be read opens nothing: the screen closes.
		if (originalBitmap == null) {
			finish();
			return;
		}
		photoView = (PhotoView) findViewById(R.id.photo_view);
		photoView.setImageBitmap(originalBitmap);
		photoView.a(0);
		photoView.a(false);
	}

	/**
	 * 返回按屏幕尺寸压缩后的Bitmap
	 */
	@SuppressLint("NewApi")
	private Bitmap scaleBitmapToScreen(Bitmap originalBitmap)
	{
		//获取工具类
		WindowManager wm = getWindowManager();
		// Screen size comes from Display.getSize on API 13 and later, and from the older
		// getWidth/getHeight pair below that, because getSize doesn't exist before API 13.
		int screenWidth;
		int screenHeight;
		//获取屏幕大小
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) { // API 13以上
			Point point = new Point();
			wm.getDefaultDisplay().getSize(point);
			screenWidth = point.x;
			screenHeight = point.y;
		} else { //API 13以下
			Display display = wm.getDefaultDisplay();
			screenWidth = display.getWidth();
			screenHeight = display.getHeight();
		}
		//压缩Bitmap
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// The bitmap is re-encoded as JPEG at quality 100 into memory and decoded twice from those
		// bytes: first with inJustDecodeBounds to read only the size, then with inSampleSize to
		// get a smaller copy; any transparency is lost in the JPEG step.
		originalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, options);
		int srcWidth = options.outWidth;
		int srcHeight = options.outHeight;
		// Each ratio is rounded to the nearest integer: for a 4000x3000 image on a 1080x1920
		// screen, sw = rint(3.70) = 4 and sh = rint(1.56) = 2, so sampleSize stays 4 and the
		// result is about 1000x750.
		int sw = (int) Math.rint(srcWidth * 1.0 / screenWidth);
		int sh = (int) Math.rint(srcHeight * 1.0 / screenHeight);
		// sampleSize defaults to the width ratio and switches to the height ratio only when that
		// is larger and sw exceeds 1; for 500x3000 on the same screen, sw = 0 and sh = 2, so
		// sampleSize stays 0, which BitmapFactory treats like 1.
		int sampleSize = sw;
		if (sh > sw && sw > 1) {
			sampleSize = sh;
		} else if (sw > sh && sh > 1) {
			sampleSize = sw;
		}
		options.inSampleSize = sampleSize;
		options.inJustDecodeBounds = false;
		Bitmap resultBitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(
				baos.toByteArray()), null, options);
		return resultBitmap;
	}

	/**
	 * Uri获取到Bitmap的方法
	 */
	private Bitmap loadBitmapFromUri(Uri uri)
	{
		Bitmap resultBitmap = null;
		try
		{
			// Any exception thrown here or in scaleBitmapToScreen is caught below and becomes a
			// null return.
			Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
			// 按照屏幕尺寸压缩
			resultBitmap = scaleBitmapToScreen(bitmap);
		}
		catch (Exception e)
		{
			Log.e(TAG, String.valueOf(e.getMessage()));
			e.printStackTrace();
		}
		return resultBitmap;
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btn_clip_back:
				onBackPressed();
				break;
			case R.id.btn_clip_confirm:

			// A disabled free button means the btn_free mode is active; in that mode the whole
			// scaled bitmap is handed on, and every other mode hands on the bitmap returned by
			// photoView.b().
			if (!freeCropButton.isEnabled()) // 全屏裁剪
			{
				StickerApp.clipBitmap = originalBitmap;
			}
			else
			// 自由/固定裁剪
			{
				StickerApp.clipBitmap = photoView.b();
			}
			startActivity(new Intent(this, EditActivity.class));
			// Finishing after startActivity drops this screen from the back stack, so back from
			// EditActivity doesn't return here.
			finish();
			break;
			case R.id.btn_free:
			// Each mode branch makes the same two photoView calls with its own arguments and
			// disables only its own button, so exactly one button is disabled at a time.
			photoView.a(false);
			photoView.a(0);
			freeCropButton.setEnabled(false);
			squareCropButton.setEnabled(true);
			fourThreeCropButton.setEnabled(true);
			fullscreenCropButton.setEnabled(true);
			break;
			case R.id.btn_1_1:
			photoView.a(true);
			photoView.a(1);
			freeCropButton.setEnabled(true);
			squareCropButton.setEnabled(false);
			fourThreeCropButton.setEnabled(true);
			fullscreenCropButton.setEnabled(true);
			break;
			case R.id.btn_4_3:
			photoView.a(true);
			photoView.a(2);
			freeCropButton.setEnabled(true);
			squareCropButton.setEnabled(true);
			fourThreeCropButton.setEnabled(false);
			fullscreenCropButton.setEnabled(true);
			break;
			case R.id.btn_fullscreen:
			photoView.a(true);
			photoView.a(3);
			freeCropButton.setEnabled(true);
			squareCropButton.setEnabled(true);
			fourThreeCropButton.setEnabled(true);
			fullscreenCropButton.setEnabled(false);
			break;
		}
	}
}
