// Stand-in for Google sign-in's client (play-services-auth is not served here): its sign-in intent
// names Google's sign-in screen, which nothing on this device answers, and sign-out just succeeds.
// (GoogleSignInOptions and GoogleSignInAccount are the real ones from play-services-base.)
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
