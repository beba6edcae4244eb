package unnamed;

/**
 * Weibo sign-in token as AccessTokenKeeper saves and reads it. expiresIn is the moment the token
 * runs out, in milliseconds since the epoch; 0 means no token.
 */
public class OAuthToken {
    private String uid;
    private String accessToken;
    private String refreshToken;
    private long expiresIn;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }
}
