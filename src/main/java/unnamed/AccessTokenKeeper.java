/*
 * Persists an OAuth token's uid, access token, refresh token and expiry in one SharedPreferences
 * file and reads them back into a new OAuthToken. saveToken and readToken must use the same file
 * name and keys, because readToken rebuilds the token field by field from them.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class AccessTokenKeeper {
    /** 
     * 保存Token对象到 SharedPreferences。 
     * 
     * @param context 上下文环境
     * @param token   Token对象
     */  
    public static void saveToken(Context context, OAuthToken token) {
        // A null context or token is ignored, which leaves any previously stored token in place.
        if (context == null || token == null) {
        	return;
        }
        SharedPreferences pref = context.getSharedPreferences("com_weibo_sdk_android", 
            Context.MODE_APPEND);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("uid", token.getUid());
        editor.putString("access_token", token.getAccessToken());
        editor.putString("refresh_token", token.getRefreshToken());
        editor.putLong("expires_in", token.getExpiresIn());
        // commit writes synchronously, so the values are stored by the time saveToken returns.
        editor.commit();
    }
    
    /** 
     * 从 SharedPreferences 读取 Token 信息。 
     * 
     * @param context 上下文环境
     * 
     * @return  返回 Token 对象
     */  
    public static OAuthToken readToken(Context context) {
        if (context == null) {
        	return null;
        }

        OAuthToken token = new OAuthToken();
        SharedPreferences pref = context.getSharedPreferences("com_weibo_sdk_android", 
            Context.MODE_APPEND);
        // Absent keys fall back to empty strings and zero, so a token object is returned even when
        // nothing was ever saved.
        token.setUid(pref.getString("uid", ""));
        token.setAccessToken(pref.getString("access_token", ""));
        token.setRefreshToken(pref.getString("refresh_token", ""));
        token.setExpiresIn(pref.getLong("expires_in", 0));
        return token;
    }
}
