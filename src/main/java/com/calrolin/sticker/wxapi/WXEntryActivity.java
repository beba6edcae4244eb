/*
 * Picks a share target from the launch intent and either hands the picture or store link to the
 * Weibo SDK, or builds a WeChat media message and sends it through the IWXAPI created in onCreate.
 * The same activity receives WeChat's reply: onCreate and onNewIntent pass the intent to
 * handleIntent, which routes the result to onResp or onReq. Every path ends in finish, with a
 * toast on failure or AppUtils.markShared on success.
 */
package com.calrolin.sticker.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Toast;

import com.sina.weibo.sdk.WeiboShare;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.AccessTokenKeeper;
import unnamed.AppUtils;
import unnamed.BitmapUtil;
import unnamed.OAuthToken;

/**
 * Shares the picture at "imagePath" (or, without one, a link to the app's store page) to the
 * target in "share": 1 WeChat moments, 2 a WeChat friend, 3 Sina Weibo. It is also WeChat's entry
 * activity and takes WeChat's answer. A completed share calls AppUtils.markShared.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	/**
	 * Used both to create the API in onCreate and to register the app before each WeChat send.
	 */
	private static final String APP_ID = "wx0000000000000000";
	private static final int THUMB_SIZE = 150;
	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, APP_ID, false);
		// A start from WeChat carries its answer and goes to onResp; any other start shares.
		if (!api.handleIntent(getIntent(), this)) {
			share();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// Without setIntent, a later getIntent would still return the intent that first started
		// this instance.
		api.handleIntent(intent, this);
	}

	private void share() {
		// Any value other than 2 or 3, including the default 1, ends up in the moments scene
		// below.
		int share = getIntent().getIntExtra("share", 1);
		String imagePath = getIntent().getStringExtra("imagePath");
		String url = "http://a.app.qq.com/o/simple.jsp?pkgname=" + getPackageName();
		String text = "我在用JuJu贴纸相机，快来试试吧！";
		Bitmap bitmap = BitmapUtil.decodeFileSafely(imagePath);

		if (share == 3) {
			OAuthToken token = AccessTokenKeeper.readToken(this);
			// expiresIn holds an end time in epoch milliseconds, so comparing it with the clock
			// tells whether the token has run out; an empty access token also forces a new
			// sign-in.
			if (token.getAccessToken().length() == 0
					|| token.getExpiresIn() < System.currentTimeMillis()) {
				token = WeiboShare.signIn(this);
				AccessTokenKeeper.saveToken(this, token);
			}
			WeiboShare.share(this, token, bitmap != null ? text : text + url,
					bitmap != null ? imagePath : null, new WeiboShare.ShareListener() {
						@Override
						public void onResult(boolean success) {
							if (success) {
								AppUtils.markShared(WXEntryActivity.this);
							} else {
								Toast.makeText(WXEntryActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
							}
							finish();
						}
					});
			// The Weibo listener finishes the activity itself, so this path must skip the WeChat
			// steps below.
			return;
		}

		if (!api.isWXAppInstalled()) {
			Toast.makeText(this, "您还没有安装微信", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		api.registerApp(APP_ID);
		WXMediaMessage msg = new WXMediaMessage();
		if (bitmap != null) {
			msg.mediaObject = new WXImageObject(bitmap);
			// Width is fixed at THUMB_SIZE and height keeps the aspect ratio: a 600x400 picture
			// gives 150*400/600 = 100, so a 150x100 thumbnail.
			Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE,
					THUMB_SIZE * bitmap.getHeight() / bitmap.getWidth(), true);
			// WeChat takes thumbnails up to 32 KB.
			msg.thumbData = BitmapUtil.compressToSize(thumb, 32);
			thumb.recycle();
			bitmap.recycle();
		} else {
			msg.mediaObject = new WXWebpageObject(url);
			msg.title = "JuJu贴纸相机";
			msg.description = text;
		}
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds serves as the request's transaction tag.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		req.scene = share == 2 ? SendMessageToWX.Req.WXSceneSession
				: SendMessageToWX.Req.WXSceneTimeline;
		if (!api.sendReq(req)) {
			Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
		}
		// WeChat's answer starts this screen again and comes to onResp.
		finish();
	}

	@Override
	public void onReq(BaseReq req) {
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		// Only ERR_OK marks the user as shared; a cancel or any other code just shows a toast.
		if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
			AppUtils.markShared(this);
		} else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
			Toast.makeText(this, "分享已取消", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
		}
		finish();
	}
}
