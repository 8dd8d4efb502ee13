package app.error

import app.util.ToastUtils

import com.symero.SymeRoApplication

import games.money.free.rewards.lucky.dice.R

import java.io.IOException

/**
 * An IOException rather than an ApiException, so OkHttp interceptors can throw it.
 */
class NetworkException : IOException("Network error，please try again later") {

    companion object {
        fun showNetworkErrorToast() {
            ToastUtils.showToast(SymeRoApplication.instance, SymeRoApplication.instance.getString(R.string.network_error))
        }
    }

}
