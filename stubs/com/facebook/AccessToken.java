// Stand-in for the Facebook SDK's access token (Facebook login can't be reached here): the token
// that the login stand-in (com.facebook.login.LoginManager) hands out, kept as the current one
// until logOut.
package com.facebook;

public class AccessToken {
    private static AccessToken current;

    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    /**
     * Only checks that a token is set, while the real SDK also requires that the token has not
     * expired.
     */
    public static boolean isCurrentAccessTokenActive() {
        return current != null;
    }
}
