/*
 * Exposes a user's gift-card info and formatted token to the UI through lazily created live data,
 * plus a loading-state stream. loadData launches the gift-card request and the token refresh as
 * separate coroutines, so their results may arrive in either order. The gift-card path brackets
 * its network call with start and stop loading on the shared EventHub and posts failures to
 * errorEvents.
 */
package app.reward.viewmodel

import app.dao.meta.AppConfigs
import app.event.EventHub
import app.event.LoginInfoLiveData
import app.event.UiState
import app.network.ApiGateway
import app.state.StateLiveData
import app.stats.format.NumberFormatter
import app.ui.base.BaseViewModel
import app.util.ApiCallHelper
import app.util.ioAsync
import app.util.launchWithTryCatch
import com.symero.spi.model.GiftCardsInfo
import com.symero.spi.model.LoginInfo

class RewardViewModel : BaseViewModel() {
    private val stateHolder = EventHub()
    val tokenLiveData: StateLiveData<String> by lazy { StateLiveData() }
    val giftCardsLiveData: StateLiveData<GiftCardsInfo> by lazy { StateLiveData() }

    fun getState(): LoginInfoLiveData<UiState> = stateHolder.getEvents

    fun loadData() {
        requestGiftInfo()
        refreshToken()
    }

    fun refreshToken() {
        launchWithTryCatch {
            val info: LoginInfo? = AppConfigs.getLoginInfoRepository().findFirst()
            // When findFirst returns null, the non-null assertion throws here and no token is
            // posted.
            tokenLiveData.value = NumberFormatter.formatToken(info!!.token)
        }
    }

    fun requestGiftInfo() {
        launchWithTryCatch {
            onStart()
            val request = ioAsync { ApiCallHelper.execute(ApiGateway.userService.getGiftCards()) }
            try {
                // await rethrows a failure from the ioAsync call, so the catch below handles
                // network errors too.
                val info = request.await()
                giftCardsLiveData.value = info
            } catch (e: Exception) {
                e.printStackTrace()
                errorEvents.value = e
            } finally {
                // Running in finally clears the loading state whether the request succeeds or
                // throws.
                onStop()
            }
        }
    }

    fun onStart() {
        stateHolder.startLoading()
    }

    fun onStop() {
        stateHolder.stopLoading()
    }

}
