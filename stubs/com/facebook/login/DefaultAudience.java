// Stand-in for the Facebook SDK's login audience setting (Facebook login can't be reached here).
package com.facebook.login;

public enum DefaultAudience {
    FRIENDS
}
