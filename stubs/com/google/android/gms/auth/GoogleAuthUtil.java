// Stand-in for Google sign-in's token helper (play-services-auth is not served, and Google's
// servers can't be reached here): the OAuth token is a stand-in string made from the account name.
package com.google.android.gms.auth;

import android.content.Context;

public class GoogleAuthUtil {
    /**
     * Declares no checked exceptions, unlike the real method, which throws IOException and
     * GoogleAuthException.
     */
    public static String getToken(Context context, String accountName, String scope) {
        return "stand-in-google-token:" + accountName;
    }
}
