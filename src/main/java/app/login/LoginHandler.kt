/*
 * The contract each platform login implements: requestLogin starts a login and stores its
 * callback, onActivityResult2 takes forwarded results, and release drops the callback.
 */
package app.login

import android.content.Intent
import androidx.lifecycle.LifecycleOwner

interface LoginHandler {

    fun onActivityResult2(contextLifecycleOwner:LifecycleOwner, requestCode:Int, resultCode:Int, data: Intent?)

    fun release(contextLifecycleOwner: LifecycleOwner)

    fun requestLogin(contextLifecycleOwner:LifecycleOwner, loginTokenReq: LoginTokenReq, loginTokenResult: LoginTokenResult)

}
