/*
 * Runs a Facebook SDK login for a Fragment or Activity owner and reports the outcome through a
 * stored callback. requestLogin stores the callback, logs out any active token, then calls
 * startLogin, which registers a FacebookCallback on callbackManager and starts the login. The host
 * must pass its activity results to onActivityResult2, which hands only the login request code to
 * callbackManager, and that fires onSuccess, onCancel or onError. release clears the callback so
 * later results are dropped.
 */
package app.login

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.DefaultAudience
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import java.util.Collections

class FacebookLogin : LoginHandler {

    /**
     * Set by requestLogin and nulled by release; every result path calls it with ?. so a released
     * handler reports nothing.
     */
    var loginCallback : LoginTokenResult? = null

    val callbackManager : CallbackManager by lazy {
        CallbackManager.Factory.create()
    }

    val permissions : List<String> by lazy {
        Collections.emptyList()
    }

    override fun onActivityResult2(contextLifecycleOwner: LifecycleOwner, requestCode: Int, resultCode: Int, data: Intent?) {
        if(!isLoginRequest(requestCode)){ return }

        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun release(contextLifecycleOwner: LifecycleOwner) {
        loginCallback = null
    }

    override fun requestLogin(contextLifecycleOwner: LifecycleOwner, loginTokenReq: LoginTokenReq, loginTokenResult: LoginTokenResult) {
        // Only GuestLoginPlatform requests are handled here; any other platform returns without
        // storing the callback.
        if(loginTokenReq.loginPlatform !is GuestLoginPlatform){ return }

        loginCallback = loginTokenResult
        // An active token is logged out first, so the login that follows starts with no current
        // token.
        if(AccessToken.isCurrentAccessTokenActive()){
            logOut()
        }
        startLogin(contextLifecycleOwner)
    }

    fun isLoginRequest(requestCode: Int) : Boolean{
        return (requestCode == getLoginRequestCode())
    }

    fun getLoginRequestCode() : Int{
        return CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()
    }

    fun createLoginManager(): LoginManager {
        val loginManager = LoginManager.getInstance()
        loginManager.setDefaultAudience(DefaultAudience.FRIENDS)
        loginManager.setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK)
        loginManager.setAuthType("rerequest")
        return loginManager
    }

    fun startLogin(owner: LifecycleOwner){
        createLoginManager().apply {
            registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                // Success passes the token string with no error, cancel passes a null token and
                // null error, and error passes a null token with the exception.
                override fun onSuccess(result: LoginResult) {
                    val accessToken = result.accessToken.token
                    val loginPlatform = GuestLoginPlatform
                    loginCallback?.invoke(loginPlatform, accessToken, null)
                }
                override fun onCancel() {
                    val loginPlatform = GuestLoginPlatform
                    loginCallback?.invoke(loginPlatform, null, null)
                }
                override fun onError(e: FacebookException) {
                    val loginPlatform = GuestLoginPlatform
                    loginCallback?.invoke(loginPlatform, null, e)
                }
            })

            // Owners that are neither Fragment nor Activity start no login, and the callback is
            // never invoked.
            when(owner){
                is Fragment -> {
                    logIn(owner, permissions)
                }
                is Activity -> {
                    logIn(owner, permissions)
                }
                else -> {

                }
            }
        }
    }

    fun logOut() {
        createLoginManager().logOut()
    }
}
