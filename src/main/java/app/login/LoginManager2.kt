/*
 * Fragment that forwards each login request, activity result and detach to GoogleLogin and then
 * FacebookLogin. The list is built lazily on first use and kept for the fragment's life. Because
 * onDetach releases each listener, it also creates them if no request was ever made.
 */
package app.login

import android.content.Intent
import app.ui.base.BaseCasinoFragment

/**
 * 把登录请求和Activity结果分发给各个登录实现的Fragment
 */
class LoginManager2 : BaseCasinoFragment() {

    val listeners by lazy {
        listOf(
            GoogleLogin(),
            FacebookLogin()
        )
    }

    fun requestLoginToken(loginTokenReq: LoginTokenReq, loginTokenResult: LoginTokenResult) {
        listeners.forEach {
            it.requestLogin(this, loginTokenReq, loginTokenResult)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        listeners.forEach {
            it.onActivityResult2(this, requestCode, resultCode, data)
        }
    }

    override fun onDetach() {
        super.onDetach()
        listeners.forEach {
            it.release(this)
        }
    }

}
