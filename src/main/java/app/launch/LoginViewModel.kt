/*
 * initModel chooses between an automatic login with the stored access token and showing the
 * buttons. Every login takes one private path: the progress shows 40 and then 80, the server call
 * and saveHomeData run inside ioAsync, KeepLiveManager starts, and the home data is published. Any
 * failure clears the login flag and puts a RetryInfo on retryState. The companion's loadHomeData
 * stores its answer through the same saveHomeData, so a plain refresh writes the same store
 * entries as a login.
 */
package app.launch

import androidx.lifecycle.MutableLiveData
import app.base.keeplive.KeepLiveManager
import app.dao.meta.AppConfigs
import app.error.ForcedExitException
import app.error.ServerErrorException
import app.event.AdLiveDataEvent
import app.event.EventHub
import app.event.LoginInfoLiveData
import app.event.UiState
import app.network.ApiGateway
import app.ui.base.BaseViewModel
import app.util.ApiCallHelper
import app.util.ioAsync
import app.util.launchWithTryCatch
import com.symero.SymeRoApplication
import com.symero.activity.base.RetryInfo
import com.symero.spi.dao.TodayModel
import com.symero.spi.model.HomeDataModel
import com.symero.spi.model.HomeDataReq
import com.symero.spi.model.LoginReq

/**
 * Login screen model. A stored login logs in again by itself; without one the login buttons show.
 * A login sends the server the stored token, a Facebook access token or only the device id
 * (guest), stores the home data the server answers and hands it to the screen.
 */
class LoginViewModel : BaseViewModel() {

    /**
     * Each instance owns its EventHub, so events reports only this model's logins.
     */
    private val loader = EventHub()

    /**
     * NeedsAdState while a login runs, then the end of it.
     */
    val events: LoginInfoLiveData<UiState>
        get() = loader.getEvents

    /**
     * True while a login runs (the progress bar shows), false when the login buttons show.
     */
    val loginResultLiveData by lazy { MutableLiveData<Boolean>() }

    /**
     * The login's progress in percent.
     */
    val retryLiveData by lazy { MutableLiveData<Int>() }

    val homeDataLiveData by lazy { MutableLiveData<HomeDataModel>() }

    fun initModel() {
        // findFirst gives null when nothing is stored; a null and a blank token both lead to the
        // buttons.
        val token = AppConfigs.getLoginInfoRepository().findFirst()?.accessToken
        if (token.isNullOrBlank()) {
            loginResultLiveData.value = false
        } else {
            // The automatic login uses request code -1, so a generic failure comes back as
            // RetryInfo(-1).
            login(LoginReq(token = token), -1)
        }
    }

    /**
     * Logs in with a Facebook access token; requestCode comes back from the retry dialog.
     */
    fun loginWithToken(token: String, requestCode: Int) {
        login(LoginReq(facebookAccessToken = token), requestCode)
    }

    /**
     * Logs in as a guest, known to the server by this device's id.
     */
    fun retryLogin(requestCode: Int) {
        login(LoginReq(), requestCode)
    }

    /**
     * Forgets the stored login (the server logged it out), so the login buttons show again.
     */
    fun logout() {
        // The store is cleared before the application logs out, and the false flag then shows the
        // buttons.
        AppConfigs.clearAll()
        SymeRoApplication.instance.logout()
        loginResultLiveData.value = false
    }

    /**
     * 5001 (logged in elsewhere) and 5004 (update the app) go to the screen with their codes; any
     * other failure goes with requestCode, so a retry repeats the same login.
     */
    private fun login(req: LoginReq, requestCode: Int) {
        // The .value setters below are only accepted on the main thread, so launchWithTryCatch has
        // to start this block there; only the server call and the store write go through ioAsync.
        launchWithTryCatch {
            loader.startLoading()
            loginResultLiveData.value = true
            retryLiveData.value = 40
            try {
                val homeData = ioAsync {
                    // The store is written inside the same async block, so it is complete before
                    // the progress reaches 80.
                    saveHomeData(ApiCallHelper.execute(ApiGateway.userService.login(req)))
                }.await()
                retryLiveData.value = 80
                // Reached only after the server answered and the answer was stored.
                KeepLiveManager.start(SymeRoApplication.instance)
                homeDataLiveData.value = homeData
            } catch (e: ForcedExitException) {
                loginResultLiveData.value = false
                // 5001 is sent whatever requestCode was; for example, the automatic login with -1
                // still reports 5001.
                retryState.value = AdLiveDataEvent(RetryInfo(5001, e.errorMsg))
            } catch (e: ServerErrorException) {
                loginResultLiveData.value = false
                // For example, code 5004 keeps 5004, while code 5002 with requestCode 7 reports 7
                // together with the server's message.
                val code = if (e.code == 5004) e.code else requestCode
                retryState.value = AdLiveDataEvent(RetryInfo(code, e.errorMsg))
            } catch (e: Exception) {
                e.printStackTrace()
                loginResultLiveData.value = false
                // No message goes with this one, only the request code.
                retryState.value = AdLiveDataEvent(RetryInfo(requestCode))
            } finally {
                // Runs after success and after every caught failure.
                loader.stopLoading()
            }
        }
    }

    companion object {
        /**
         * Asks the server for the logged-in user's home data and stores it; call off the main
         * thread.
         */
        fun loadHomeData(): HomeDataModel {
            // If execute throws, the exception reaches the caller and nothing is stored.
            return saveHomeData(ApiCallHelper.execute(ApiGateway.userService.homeData(HomeDataReq())))
        }

        /**
         * Stores what the rest of the app reads from the store: the user, the config, the ads
         * config, the friend code's rewards, today's model and the day's countdown.
         */
        fun saveHomeData(homeData: HomeDataModel): HomeDataModel {
            // Each optional part is stored only when present; a null part leaves the stored value
            // from an earlier answer in place.
            homeData.userBaseInfo?.let { AppConfigs.getLoginInfoRepository().put(it) }
            homeData.conf?.let { AppConfigs.getConfRepository().put(it) }
            homeData.adsConfig?.let { AppConfigs.getAdsConfigRepository().put(it) }
            homeData.rouletteInfo?.let { AppConfigs.getWheelInfoRepository().put(it) }
            homeData.lottoBaseInfo?.let { AppConfigs.getLottoBaseInfoRepository().put(it) }
            // the reward for entering a friend's lucky code, which the friend code screen shows and reports
            homeData.inputLuckyCodeReward?.let { AppConfigs.getNodelInfoRepository().put(it) }
            // the rewards for the friends who entered the user's code, which the dice screen shows one by one
            homeData.invitedUserRewards?.let { AppConfigs.getInvitedUserRewardRepository().getBox().put(it) }
            // The bind-Facebook card of the scratch list; none (a bound account) clears it.
            AppConfigs.getBindFacebookCardRepository().put(homeData.fbScratch)
            // Unlike the optional parts above, today's model is built from this answer on every
            // call.
            AppConfigs.getTodayRepository().put(
                TodayModel(
                    today = homeData.today,
                    todayLeftTime = homeData.todayLeftTime,
                    timestamp = homeData.timestamp,
                    wheelInfo = homeData.rouletteInfo,
                    showFiveStars = homeData.showFiveStars,
                    showCardPlaque = homeData.showCardPlaque,
                    showTablePlaque = homeData.showTablePlaque,
                    showDicePlaque = homeData.showDicePlaque,
                    showBottomBannerPlaque = homeData.showBottomBannerPlaque,
                    showPopUpsBannerPlaque = homeData.showPopUpsBannerPlaque,
                    showPromo = homeData.showPromo,
                    videoHeartWorth = homeData.videoHeartWorth,
                    devVersion = homeData.devVersion
                )
            )
            val application = SymeRoApplication.instance
            // The day's countdown restarts from this answer's todayLeftTime each time.
            application.session.startCountdownOnWorkThread(homeData.todayLeftTime)
            // postValue is used because both callers run this off the main thread; a missing user
            // posts null.
            application.userIdLive().postValue(homeData.userBaseInfo?.uid?.toString())
            return homeData
        }
    }
}
