/*
 * Obtains a Google OAuth access token through sign-in and delivers it, or a failure, through a
 * stored callback. requestLogin checks Play services, signs out any cached account and starts the
 * sign-in intent under signInRequestCode. The host forwards activity results to onActivityResult2,
 * which reads the account in a coroutine and exchanges its name for a token in fetchAccessToken. A
 * recoverable auth error relaunches its intent under recoverRequestCode and comes back through the
 * same path, and some ApiException codes call retryLogin to replay the stored request.
 */
package app.login

import android.app.Dialog
import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import app.common.NetworkUtils
import app.error.NetworkException
import app.game.Analytics
import app.util.context
import app.util.karmaBaseActivity
import app.util.ioAsync
import app.util.launchWithTryCatch
import app.util.showToast
import app.util.startActivityForResult
import com.google.android.gms.auth.GoogleAuthUtil
import com.google.android.gms.auth.UserRecoverableAuthException
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.symero.SymeRoApplication
import kotlinx.coroutines.CoroutineScope

class GoogleLogin : LoginHandler{

    var loginCallback : LoginTokenResult? = null

    /**
     * Kept so retryLogin can replay the last request; retryLogin needs both this and loginCallback
     * to be non-null.
     */
    var loginRequest: LoginTokenReq? = null

    /**
     * This and recoverRequestCode are the only codes isLoginRequest accepts; any other result is
     * ignored.
     */
    val signInRequestCode : Int = 100

    val recoverRequestCode : Int = 101

    val googleClient: GoogleSignInClient by lazy {
        GoogleSignIn.getClient(SymeRoApplication.instance,
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).apply {
                requestServerAuthCode("YOUR_GOOGLE_SERVER_CLIENT_ID")
                requestEmail()
                requestIdToken("YOUR_GOOGLE_SERVER_CLIENT_ID")
            }.build()
        )
    }

    override fun onActivityResult2(contextLifecycleOwner: LifecycleOwner, requestCode: Int, resultCode: Int, data: Intent?) {
        if(!isLoginRequest(requestCode)){ return }
        // A result without an Intent is logged and dropped, and the callback is not invoked for
        // it.
        if(data == null){
            Analytics.logError("onActivityResult($contextLifecycleOwner,$requestCode,$resultCode,$data) of Intent must not be null")
            return
        }

        // The owner must be a CoroutineScope because the token work is launched in it; otherwise
        // the result is logged and dropped.
        val coroutineScope = contextLifecycleOwner as? CoroutineScope
        if(coroutineScope == null){
            Analytics.logError("$contextLifecycleOwner  needs to implements CoroutineScope")
            return
        }

        when {
            (resultCode == 0) -> {
                // resultCode 0 equals Activity.RESULT_CANCELED and is reported as a null token
                // with a null error.
                loginCallback?.invoke(
                    TokenLoginPlatform,
                    null,
                    null
                )

                Analytics.logDebug("google login result->" + data.extras?.get("googleSignInStatus").toString())
            }
            (requestCode == signInRequestCode || requestCode == recoverRequestCode) -> {
                coroutineScope.launchWithTryCatch {
                    // GoogleAuthUtil.getToken in fetchAccessToken blocks, so this runs off the
                    // main thread; exceptions thrown here surface at await below and reach the
                    // catch blocks.
                    val accessToken = ioAsync {
                        val signInAccount = GoogleSignIn.getSignedInAccountFromIntent(data)?.getResult(ApiException::class.java)
                        
                        val idToken = signInAccount?.idToken
                        // A missing account or an empty ID token fails before any token request is
                        // made.
                        if (signInAccount == null || TextUtils.isEmpty(idToken)) {
                            throw NullPointerException("fail to get token from intent")
                        }
                        val account = signInAccount.account
                        return@ioAsync fetchAccessToken(contextLifecycleOwner, account?.name)
                            ?: throw NullPointerException("fail to get token from intent")
                    }

                    try {

                        val accessTokenResult = accessToken.await()

                        loginCallback?.invoke(TokenLoginPlatform, accessTokenResult, null)
                        Analytics.logInfo("success to get google accessToken，accessToken=***", "app_login")
                    } catch (e : UserRecoverableAuthException) {
                        e.printStackTrace()
                        // The recovery intent returns under recoverRequestCode, which
                        // onActivityResult2 accepts, so extraction and the token fetch run again
                        // once the user resolves it.
                        contextLifecycleOwner.startActivityForResult(e.intent, recoverRequestCode)
                    } catch (e : ApiException) {
                        e.printStackTrace()

                        when (e.statusCode) {
                            // Status 7 retries only when the network is reachable; when offline it
                            // shows a toast and reports a NetworkException instead.
                            7 -> {
                                Analytics.logDebug("error happened。retry gmail login ApiException statusCode = ${e.statusCode}", "app_login")
                                if(!NetworkUtils.isNetworkAvailable(SymeRoApplication.instance)){
                                    NetworkException.showNetworkErrorToast()
                                    loginCallback?.invoke(TokenLoginPlatform, null, NetworkException())
                                }else{
                                    retryLogin(contextLifecycleOwner)
                                }
                            }
                            // Status 8 always retries by starting a new sign-in intent.
                            8 -> {
                                Analytics.logDebug("error happened。retry gmail login ApiException statusCode = ${e.statusCode}", "app_login")
                                retryLogin(contextLifecycleOwner)
                            }
                            12500 -> {
                                loginCallback?.invoke(TokenLoginPlatform, null, e)
                                // Google services out of date!
                                val context = contextLifecycleOwner.context
                                context?.showToast("Google Play services out of date!\nPlease update your Google Play Services to the latest version")
                            }
                            else -> {
                                loginCallback?.invoke(TokenLoginPlatform, null, e)
                                Analytics.logError("gmail login ApiException statusCode = ${e.statusCode}", "app_login")
                            }
                        }
                    } catch (e : Exception){
                        e.printStackTrace()
                        // Any other failure, including the NullPointerExceptions thrown for a
                        // missing token, reaches the callback as the error.
                        loginCallback?.invoke(TokenLoginPlatform, null, e)
                    }
                }
            }
        }
    }

    override fun release(contextLifecycleOwner: LifecycleOwner) {
        loginCallback = null
    }

    override fun requestLogin(contextLifecycleOwner: LifecycleOwner, loginTokenReq: LoginTokenReq, loginTokenResult: LoginTokenResult) {
        if(loginTokenReq.loginPlatform !is TokenLoginPlatform){ return }

        this.loginCallback = loginTokenResult
        this.loginRequest = loginTokenReq

        if(loginTokenReq.loginPlatform is TokenLoginPlatform){
            // The !! throws if the owner has no context.
            val statusCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(contextLifecycleOwner.context!!)
            if (statusCode != ConnectionResult.SUCCESS) {
                // When Play services are unavailable, the resolution dialog is shown only if the
                // owner resolves to a base activity, and the callback gets a null token and null
                // error either way.
                val activity = contextLifecycleOwner.karmaBaseActivity
                if(activity!=null){
                    val dialog: Dialog? = GoogleApiAvailability.getInstance().getErrorDialog(activity, statusCode,0)
                    dialog?.show()
                }

                loginCallback?.invoke(TokenLoginPlatform, null, null)
            }else{
                // A cached account is signed out before the sign-in intent is built.
                if(GoogleSignIn.getLastSignedInAccount(SymeRoApplication.instance)!=null){
                    googleClient.signOut()
                }
                val intent = googleClient.signInIntent
                // If no activity can handle the intent, nothing starts and the callback is never
                // invoked.
                if (intent.resolveActivity(SymeRoApplication.instance.packageManager) != null) {
                    contextLifecycleOwner.startActivityForResult(intent, signInRequestCode)
                }
            }
        }
    }

    fun isLoginRequest(requestCode: Int) : Boolean{
        return (requestCode == signInRequestCode || requestCode == recoverRequestCode)
    }

    /**
     * Returns null when there is no context or the account name is empty; otherwise it returns the
     * result of the blocking getToken call for the plus.login scope, which must not run on the
     * main thread.
     */
    fun fetchAccessToken(owner: LifecycleOwner, name: String?): String? {
        var token: String? = null
        val context = owner.context
        if ((context != null) && !TextUtils.isEmpty(name)) {
            token = GoogleAuthUtil.getToken(context, name, "oauth2:https://www.googleapis.com/auth/plus.login")
            Analytics.logInfo("google_singin = ***")
        }
        return token
    }

    /**
     * Reuses the request and callback saved by requestLogin, so it must follow a requestLogin call
     * and come before release.
     */
    fun retryLogin(owner: LifecycleOwner) {
        requestLogin(owner, loginRequest!!, loginCallback!!)
    }
}
