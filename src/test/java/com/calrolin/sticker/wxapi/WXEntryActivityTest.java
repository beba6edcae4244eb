/*
 * Drives WXEntryActivity through Robolectric in both directions of a share: outgoing requests
 * built from the "share", "shareType" and "imagePath" extras, and incoming answers carrying
 * WeChat's response extras. An outgoing WeChat request is read back by rebuilding a
 * SendMessageToWX.Req from the extras of the intent the activity started. Outcomes are checked
 * through toasts, isFinishing and the stored flag behind AppUtils.hasShared. The Weibo test also
 * works the token store in AccessTokenKeeper and reads what the share left in WeiboShare's static
 * fields. Tests that expect a WeChat intent call installWeChat first; without it the activity
 * shows a toast and starts nothing, as the first test checks.
 */
package com.calrolin.sticker.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;

import com.sina.weibo.sdk.WeiboShare;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

import unnamed.AccessTokenKeeper;
import unnamed.AppUtils;
import unnamed.OAuthToken;

@RunWith(RobolectricTestRunner.class)
// LEGACY keeps real pixels; NATIVE's BitmapFactory.decodeFile needs --add-opens java.base/java.io.
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class WXEntryActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * setup() runs the activity through create, start and resume; idling the main looper
	 * afterwards runs whatever the activity posted, so the assertions see its finished state.
	 */
	private WXEntryActivity start(Intent intent) {
		WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/**
	 * Code 1 goes to the WeChat Timeline, code 2 to a WeChat chat and code 3 to Weibo, as the
	 * tests below check; a null imagePath means no picture, and WeChat then gets the store link.
	 */
	private Intent share(int code, String imagePath) {
		return new Intent(app, WXEntryActivity.class).putExtra("share", code)
				.putExtra("shareType", true).putExtra("imagePath", imagePath);
	}

	/** Shares through the WeChat SDK to a stand-in "com.tencent.mm" and reads back the request. */
	private SendMessageToWX.Req sendToWeChat(int code, String imagePath) {
		WXEntryActivity activity = start(share(code, imagePath));
		assertTrue(activity.isFinishing());
		// getNextStartedActivity takes the intent off the shadow's queue, and fromBundle rebuilds
		// the request from its extras, so scene, media object and thumbnail are exactly what the
		// activity packed.
		Intent sent = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.fromBundle(sent.getExtras());
		return req;
	}

	/**
	 * Registering a PackageInfo under WeChat's package name makes the shadow package manager
	 * report it installed, which lets the activity send instead of showing the not-installed
	 * toast.
	 */
	private static void installWeChat() {
		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
	}

	/** A photo of noise, which does not compress: its thumbnail must be squeezed to fit 32 KB. */
	private String photo() throws Exception {
		// Seed 7 keeps the pixels, and so the file's bytes, the same on every run; OR-ing
		// 0xFF000000 makes each pixel opaque while the random low 24 bits pick its colour.
		Bitmap photo = Bitmap.createBitmap(300, 600, Bitmap.Config.ARGB_8888);
		Random random = new Random(7);
		int[] pixels = new int[300 * 600];
		for (int i = 0; i < pixels.length; i++) {
			pixels[i] = 0xFF000000 | random.nextInt(0x1000000);
		}
		// The stride of 300 is the row width, so the array fills the bitmap row by row.
		photo.setPixels(pixels, 0, 300, 0, 0, 300, 600);
		File file = new File(app.getCacheDir(), "photo.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			photo.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getPath();
	}

	@Test
	public void withoutWeChatSaysSoAndFinishes() {
		WXEntryActivity activity = start(share(1, null));
		assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(AppUtils.hasShared(app));
	}

	@Test
	public void momentsSendsTheImageWithASmallThumbnail() throws Exception {
		installWeChat();
		SendMessageToWX.Req req = sendToWeChat(1, photo());
		// The thumbnail must be non-empty and at most 32 * 1024 = 32768 bytes, while the full
		// image travels separately in imageData.
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
		WXImageObject image = (WXImageObject) req.message.mediaObject;
		assertTrue(image.imageData.length > 0);
		assertTrue(req.message.thumbData.length > 0);
		assertTrue(req.message.thumbData.length <= 32 * 1024);
		// Sending is not completing: the flag waits for WeChat's answer.
		assertFalse(AppUtils.hasShared(app));
	}

	@Test
	public void friendWithoutImageSendsTheStoreLink() {
		installWeChat();
		SendMessageToWX.Req req = sendToWeChat(2, null);
		// With no image the message carries a web page whose URL ends with the app's package name,
		// which the Weibo test also expects.
		assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
		WXWebpageObject page = (WXWebpageObject) req.message.mediaObject;
		assertTrue(page.webpageUrl.endsWith("pkgname=com.calrolin.sticker"));
		assertEquals("JuJu贴纸相机", req.message.title);
	}

	/** WeChat's answer as it starts the entry activity (its checksum included). */
	private Intent answer(int errCode) {
		// resp.toBundle writes the response fields, errCode included, into the extras; the
		// remaining keys wrap them, and the value stored under the checksum key is derived from
		// the same content, version number and package placed in the other extras.
		SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
		resp.errCode = errCode;
		Bundle extras = new Bundle();
		resp.toBundle(extras);
		String content = "weixin://sendresp";
		int sdkVersion = 638058496;
		return new Intent(app, WXEntryActivity.class).putExtras(extras)
				.putExtra("wx_token_key", "com.tencent.mm.openapi.token")
				.putExtra("_wxapi_command_type", 2)
				.putExtra("_mmessage_content", content)
				.putExtra("_mmessage_sdkVersion", sdkVersion)
				.putExtra("_mmessage_appPackage", "com.tencent.mm")
				.putExtra("_mmessage_checksum",
						com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));
	}

	@Test
	public void weChatsAnswerSetsTheFlagOnlyWhenTheShareCompleted() {
		// The two failures come first, so the false flag after them shows that neither a cancel
		// nor a failed send marks the share; only the ERR_OK start afterwards turns it true.
		WXEntryActivity cancelled = start(answer(BaseResp.ErrCode.ERR_USER_CANCEL));
		assertEquals("分享已取消", ShadowToast.getTextOfLatestToast());
		assertTrue(cancelled.isFinishing());
		start(answer(BaseResp.ErrCode.ERR_SENT_FAILED));
		assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
		assertFalse(AppUtils.hasShared(app));

		WXEntryActivity done = start(answer(BaseResp.ErrCode.ERR_OK));
		assertTrue(done.isFinishing());
		// An answer never sends again.
		assertNull(shadowOf(done).getNextStartedActivity());
		assertTrue(AppUtils.hasShared(app));
	}

	@Test
	public void weiboSignsInOnceAndKeepsTheToken() throws Exception {
		// Missing keys read as an empty token.
		OAuthToken none = AccessTokenKeeper.readToken(app);
		assertEquals("", none.getUid());
		assertEquals("", none.getAccessToken());
		assertEquals("", none.getRefreshToken());
		assertEquals(0, none.getExpiresIn());

		// Uid, both tokens and expiresIn come back exactly as saved, so the store round-trips all
		// four fields.
		OAuthToken expired = new OAuthToken();
		expired.setUid("42");
		expired.setAccessToken("old");
		expired.setRefreshToken("refresh");
		expired.setExpiresIn(1000);
		AccessTokenKeeper.saveToken(app, expired);
		OAuthToken read = AccessTokenKeeper.readToken(app);
		assertEquals("42", read.getUid());
		assertEquals("old", read.getAccessToken());
		assertEquals("refresh", read.getRefreshToken());
		assertEquals(1000, read.getExpiresIn());

		// An expired token signs in anew and the new one is kept.
		assertTrue(start(share(3, null)).isFinishing());
		// The token stored after the share differs from "old" and equals what WeiboShare last
		// received, so the share used the newly kept token, not the saved one.
		String token = AccessTokenKeeper.readToken(app).getAccessToken();
		assertNotEquals("old", token);
		assertEquals(token, WeiboShare.lastAccessToken);
		assertTrue(WeiboShare.lastText.endsWith("pkgname=com.calrolin.sticker"));
		assertNull(WeiboShare.lastImagePath);
		assertTrue(AppUtils.hasShared(app));

		// The second share reuses it, here with a picture.
		WeiboShare.lastAccessToken = null;
		String photo = photo();
		start(share(3, photo));
		assertEquals(token, WeiboShare.lastAccessToken);
		assertEquals(photo, WeiboShare.lastImagePath);
	}
}
