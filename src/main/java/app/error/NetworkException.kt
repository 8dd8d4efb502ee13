/*
 * IOException for lost connectivity, so OkHttp interceptors can throw it; the companion shows a
 * localized network-error toast through the application instance.
 */
package app.error

import app.util.showToast

import com.symero.SymeRoApplication

import games.money.free.rewards.lucky.dice.R

import java.io.IOException

class NetworkException : IOException("Network error，please try again later") {

    companion object {
        fun showNetworkErrorToast() {
            SymeRoApplication.instance.showToast(SymeRoApplication.instance.getString(R.string.network_error))
        }
    }

}
