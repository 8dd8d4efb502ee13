// Stand-in for Google sign-in's "user action needed" exception (play-services-auth is not served
// here): it carries the intent of the screen that would fix the problem.
package com.google.android.gms.auth;

import android.content.Intent;

/**
 * Extends Exception directly, while the real class extends GoogleAuthException.
 */
public class UserRecoverableAuthException extends Exception {
    private final Intent intent;

    public UserRecoverableAuthException(String message, Intent intent) {
        super(message);
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }
}
