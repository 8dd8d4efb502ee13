// Stand-in for the Facebook SDK's login behaviour setting (Facebook login can't be reached here).
package com.facebook.login;

public enum LoginBehavior {
    NATIVE_WITH_FALLBACK
}
