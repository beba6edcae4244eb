/*
 * Stand-in for the Sina Weibo SDK (io.github.sinaweibosdk:core), whose served build carries
 * Android-only native libraries and needs the Weibo app. It offers only what WXEntryActivity
 * calls: sign-in, which makes a local token (no Weibo account or server is asked), and share,
 * which checks the token, records the post in the static fields below (there is no Weibo service
 * to post to) and reports the result through the listener.
 */
package com.sina.weibo.sdk;

import android.app.Activity;
import android.content.Context;

import java.util.UUID;

import unnamed.OAuthToken;

public class WeiboShare {
    /** A signed-in token lasts 30 days. */
    private static final long TOKEN_LIFETIME = 30L * 24 * 60 * 60 * 1000;

    /** The last post that went through share. */
    public static String lastAccessToken;
    public static String lastText;
    public static String lastImagePath;

    public interface ShareListener {
        void onResult(boolean success);
    }

    public static OAuthToken signIn(Context context) {
        OAuthToken token = new OAuthToken();
        token.setUid(String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits() % 10000000000L)));
        token.setAccessToken(UUID.randomUUID().toString().replace("-", ""));
        token.setRefreshToken(UUID.randomUUID().toString().replace("-", ""));
        token.setExpiresIn(System.currentTimeMillis() + TOKEN_LIFETIME);
        return token;
    }

    public static void share(Activity activity, OAuthToken token, String text, String imagePath,
            ShareListener listener) {
        if (token == null || token.getAccessToken() == null || token.getAccessToken().length() == 0
                || token.getExpiresIn() < System.currentTimeMillis()) {
            listener.onResult(false);
            return;
        }
        lastAccessToken = token.getAccessToken();
        lastText = text;
        lastImagePath = imagePath;
        listener.onResult(true);
    }
}
