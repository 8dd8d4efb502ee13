/*
 * Loads the signed-in user's invite data from local repositories and binds a friend's code through
 * the user service, exposing the results as LiveData for FriendFragment. refresh posts the stored
 * user's codes, node info and reward text, or posts a NotLoggedInException when no user is stored.
 * bindFriendCode rejects the user's own code. It then calls the server off the main thread, stores
 * the returned user and posts its invited code as an event, reporting loading start and stop
 * through loadingController.
 */
package app.friend.tokens

import androidx.lifecycle.MutableLiveData
import app.dao.meta.AppConfigs
import app.error.NotLoggedInException
import app.event.AdLiveDataEvent
import app.event.EventHub
import app.event.LoginInfoLiveData
import app.event.UiState
import app.event.report.EventLogger
import app.network.ApiGateway
import app.ui.base.BaseViewModel
import app.util.ApiCallHelper
import app.util.ioAsync
import app.util.launchWithTryCatch
import com.symero.spi.model.BindFriendCodeReq
import com.symero.spi.model.NodelInfo

class FriendViewModel : BaseViewModel() {

    /**
     * Source of the UiState stream returned by getEvents; it is started and stopped around the
     * bind call.
     */
    private val loadingController = EventHub()

    val invitedCodeLive by lazy { MutableLiveData<String?>() }

    val selfCodeLive by lazy { MutableLiveData<String?>() }

    val rewardMessageLive by lazy { MutableLiveData<String?>() }

    val nodelInfoLive by lazy { MutableLiveData<NodelInfo>() }

    /**
     * Each result is wrapped in AdLiveDataEvent so the observer reads its payload through
     * consume().
     */
    val bindResultLive by lazy { MutableLiveData<AdLiveDataEvent<String>>() }

    fun refresh() {
        launchWithTryCatch {
            val user = AppConfigs.getLoginInfoRepository().findFirst()
            if (user == null) {
                errorEvents.postValue(NotLoggedInException())
                return@launchWithTryCatch
            }
            // An empty NodelInfo is posted when none is stored, so nodelInfoLive gets a value
            // whenever a user exists.
            val nodelInfo = AppConfigs.getNodelInfoRepository().findFirst() ?: NodelInfo()
            nodelInfoLive.postValue(nodelInfo)

            val msg = user.invitedLuckyCode
            invitedCodeLive.postValue(msg)

            val luckyCode = user.luckyCode
            selfCodeLive.postValue(luckyCode)

            val rewardMsg = AppConfigs.getConfRepository().findFirst()?.inviteFriendsRewardMessage
            rewardMessageLive.postValue(rewardMsg)
        }
    }

    fun bindFriendCode(code: String) {
        // Compared against the last loaded own code; if refresh has not posted it yet, the value
        // is null and the check passes.
        if (code == selfCodeLive.value) {
            errorEvents.postValue(java.lang.IllegalArgumentException("can not input yourself's lucky code"))
            return
        }
        launchWithTryCatch {
            try {
                showLoading()
                // The network call and the repository write both run inside ioAsync; awaiting it
                // ensures posting happens only after the user is stored.
                val user = ioAsync {
                    val user = ApiCallHelper.execute(
                        ApiGateway.userService.bindFriendCode(
                            BindFriendCodeReq(
                                code
                            )
                        )
                    )
                    AppConfigs.getLoginInfoRepository().put(user)
                    user
                }.await()
                // If the server returns no invited code, the !! throws into the catch below and
                // becomes an error event.
                bindResultLive.postValue(AdLiveDataEvent(user.invitedLuckyCode!!))
                EventLogger.reportByName("submit_friend_lucky_code")
            } catch (e: Exception) {
                e.printStackTrace()
                errorEvents.postValue(e)
            } finally {
                // Runs on success and failure, so stopLoading follows every startLoading here.
                hideLoading()
            }
        }
    }

    fun showLoading() {
        loadingController.startLoading()
    }

    fun hideLoading() {
        loadingController.stopLoading()
    }

    fun getEvents(): LoginInfoLiveData<UiState> {
        return loadingController.getEvents
    }
}
