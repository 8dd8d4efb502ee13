// Stand-in for the Facebook SDK's login manager (Facebook login can't be reached here): logIn
// opens no Facebook screen; it answers as a finished login would, through the callback manager
// with RESULT_OK, and the registered callback gets a login result with a stand-in access token
// (STAND_IN_TOKEN), which becomes the current token until logOut.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.internal.CallbackManagerImpl;

import java.util.Collection;

public class LoginManager {
    public static final String STAND_IN_TOKEN = "stand-in-facebook-access-token";

    private static LoginManager instance;

    private CallbackManager callbackManager;

    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /**
     * This setter and the next two ignore their argument, while the real SDK keeps each one for
     * later login requests.
     */
    public LoginManager setDefaultAudience(DefaultAudience defaultAudience) {
        return this;
    }

    public LoginManager setLoginBehavior(LoginBehavior loginBehavior) {
        return this;
    }

    public LoginManager setAuthType(String authType) {
        return this;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        this.callbackManager = callbackManager;
        ((CallbackManagerImpl) callbackManager).registerCallback(
                CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(),
                new CallbackManagerImpl.Callback() {
                    @Override
                    public boolean onActivityResult(int resultCode, Intent data) {
                        if (resultCode == Activity.RESULT_OK) {
                            AccessToken token = new AccessToken(STAND_IN_TOKEN);
                            AccessToken.setCurrentAccessToken(token);
                            callback.onSuccess(new LoginResult(token));
                        } else {
                            callback.onCancel();
                        }
                        return true;
                    }
                });
    }

    public void logIn(Fragment fragment, Collection<String> permissions) {
        // Permissions are ignored and the callback fires before logIn returns, while the real SDK
        // opens a login screen and answers through onActivityResult.
        finishLogin();
    }

    public void logIn(Activity activity, Collection<String> permissions) {
        finishLogin();
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    private void finishLogin() {
        if (callbackManager != null) {
            callbackManager.onActivityResult(
                    CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(), Activity.RESULT_OK, null);
        }
    }
}
