/*
 * Keeps the home screen's game data, login info and one-off events in LiveData, in step with the
 * server and the local repositories. refreshData is the main entry point: after a one-second
 * throttle it publishes the cached login info, then checkRemoteTime fetches today's info and
 * compares it with the cache. A match leads to updateSpecialRewards and a mismatch to a full
 * reLoadHomeData. The scratch operations change the current HomeDataModel in place and repost it
 * through updateHomeData. A session observer registered in init and removed in onCleared either
 * reloads the data or forwards the session text to messageLive.
 */
package com.symero.activity.gamelist

import android.os.SystemClock
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import ads.manager.AdManager
import app.dao.meta.AppConfigs
import app.event.EventHub
import app.event.LoginInfoLiveData
import app.event.UiState
import app.game.Analytics
import app.launch.LoginViewModel
import app.network.ApiGateway
import app.ui.base.ActivityRef
import app.ui.base.BaseViewModel
import app.util.ApiCallHelper
import app.util.responseOrNull
import app.util.ioAsync
import app.util.launchWithTryCatch
import app.util.removeFirst
import com.symero.SymeRoApplication
import com.symero.spi.dao.SpecialRewardsModelAboutLastday
import com.symero.spi.model.HomeDataModel
import com.symero.spi.model.LoginInfo
import com.symero.spi.model.MoreScratchesReq
import com.symero.spi.model.NodelInfo
import com.symero.spi.model.UpdateGameValueInfo
import games.money.free.rewards.lucky.dice.R
import kotlinx.coroutines.Deferred
import java.util.Objects

class HomeGameViewModel : BaseViewModel() {
    val homeDataLive by lazy { MutableLiveData<HomeDataModel>() }

    private val loader = EventHub()
    /**
     * Holds the elapsedRealtime of the last refresh that passed the throttle. Zero means no
     * refresh has run yet.
     */
    private var lastRefreshTime = 0L
    val loginInfoLive by lazy { MutableLiveData<LoginInfo>() }
    val nodelInfoEvent by lazy { LoginInfoLiveData<NodelInfo>() }
    val updateGameValueEvent by lazy { LoginInfoLiveData<UpdateGameValueInfo>() }
    val messageLive by lazy { MutableLiveData<String>() }
    val noScratchesLive by lazy { MutableLiveData<Boolean>() }
    val moreScratchesFinishedEvent by lazy { LoginInfoLiveData<Boolean>() }

    /**
     * Kept as one instance so that the exact object registered in init can be removed in
     * onCleared. observeForever is not tied to a lifecycle, so without that removal the session
     * would keep referencing this view model.
     */
    private val timeObserver by lazy {
        object : Observer<String> {
            override fun onChanged(show: String?) {
                Analytics.logDebug("today observeForever->$show", "karma_count_down")
                if (SymeRoApplication.instance.session.isFinished()) {
                    reLoadHomeData()
                    Analytics.logDebug("today observeForever,isCompleted->$show", "karma_count_down")
                } else {
                    messageLive.value = show
                }
            }
        }
    }

    init {
        SymeRoApplication.instance.session.observeForever(timeObserver)
    }

    /**
     * The network call runs through ioAsync and is awaited. showMoreScratches is only ever set to
     * true here, never cleared. moreScratchesFinishedEvent fires when the server reports no more
     * scratches or when any exception occurs, so a waiting UI is released either way.
     */
    fun checkMoreScratches(ac: ActivityRef) {
        launchWithTryCatch {
            try {
                val names = AdManager.instance.getPlatformNames(ac, true)
                val deferred = ioAsync {
                    ApiCallHelper.execute(
                        ApiGateway.userService.hasMoreScratches(MoreScratchesReq(names))
                    )
                }
                val resp = deferred.await()
                homeDataLive.value?.let {
                    if (resp.hasMore) {
                        it.showMoreScratches = true
                    }
                    updateHomeData(it)
                }
                if (!resp.hasMore) {
                    moreScratchesFinishedEvent.value = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
                errorEvents.value = e
                moreScratchesFinishedEvent.value = true
            }
        }
    }

    /**
     * Runs entirely inside ioAsync and nothing awaits it. That is why the Toast goes through
     * runOnUiThread and the update goes through postValue. With no home data it returns before
     * touching anything. showMoreScratches is cleared on every outcome, but scratches are replaced
     * only on an OK response with a non-empty list.
     */
    fun requestMoreScratch(ac: ActivityRef) {
        val names = AdManager.instance.getPlatformNames(ac, true)
        ioAsync {
            val moreScratchesRes = ApiGateway.userService.moreScratches(MoreScratchesReq(names)).responseOrNull()
            val homeData = homeDataLive.value ?: return@ioAsync
            homeData.showMoreScratches = false
            if (moreScratchesRes == null || !moreScratchesRes.isCodeOk
                || moreScratchesRes.data?.scratches.isNullOrEmpty()
            ) {
                // The server message is used when it is non-blank, otherwise the local hint. A
                // non-blank message implies a non-null response, so the !! below cannot fail.
                val hint = if (moreScratchesRes?.message.isNullOrBlank()) {
                    ac.getString(R.string.no_more_scratches_hint)
                } else {
                    moreScratchesRes!!.message
                }
                ac.runOnUiThread {
                    Toast.makeText(ac.applicationContext, hint, Toast.LENGTH_SHORT).show()
                }
            } else {
                homeData.scratches = moreScratchesRes.data?.scratches
            }
            updateHomeData(homeData)
        }
    }

    /**
     * Throws if homeDataLive has no value yet. It packs the info and type with the home data's
     * timestamp and today plus the current wall-clock time into one event.
     */
    fun updateGameValue(info: NodelInfo, type: String) {
        val homeData = homeDataLive.value
        val time = homeData!!.timestamp
        val today = homeData.today
        val updateValueInfo = UpdateGameValueInfo(type, NodelInfo(), info, time, today, System.currentTimeMillis(), type, false)
        updateGameValueEvent.value = updateValueInfo
    }

    override fun onCleared() {
        super.onCleared()
        SymeRoApplication.instance.session.removeObserver(timeObserver)
    }

    // 拉取服务器的today数据并更新转盘信息，返回服务器日期是否与本地缓存一致
    private fun checkRemoteTime(): Deferred<Boolean> {
        return ioAsync {
            try {
                val api = ApiGateway.userService
                val todayInfo = ApiCallHelper.execute(api.getToday())
                todayInfo.wheelInfo?.let {
                    // Turns the server value into a deadline on the elapsedRealtime clock. For
                    // example, 60000 received at elapsedRealtime 500000 becomes 560000.
                    it.nextFreeMillis = it.nextFreeMillis + SystemClock.elapsedRealtime()
                }
                val spareRepeat = AppConfigs.getWheelInfoRepository().findFirst()?.rules
                // If the server sends no rules, the rules from the cached wheel info are reused
                // before the new wheel info overwrites the cache.
                if (todayInfo.wheelInfo?.rules.isNullOrEmpty() && spareRepeat?.isNotEmpty() == true)
                    todayInfo.wheelInfo?.rules = spareRepeat
                AppConfigs.getWheelInfoRepository().put(todayInfo.wheelInfo)
                val cachedToday = AppConfigs.getTodayRepository().findFirst()
                // True only when both today and nextRevealDay match the cache. A missing cached
                // today throws, and every exception returns false, so refreshData falls back to a
                // full reload.
                todayInfo.today == cachedToday!!.today &&
                        todayInfo.lottoDayInfo?.nextRevealDay == cachedToday.lottoDayInfo?.nextRevealDay
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
    }

    /**
     * The finally block ends the loading state even when the load fails. Failures are only logged,
     * and the previous home data stays in place.
     */
    fun reLoadHomeData() {
        launchWithTryCatch {
            try {
                beginLoading()
                val def = ioAsync { LoginViewModel.loadHomeData() }
                val newData = def.await()
                updateHomeData(newData)
            } catch (e: Exception) {
                Analytics.logDebug(e.message, "karma_app")
            } finally {
                endLoading()
            }
        }
    }

    /**
     * postValue lets this be called from both background and main threads. If several values are
     * posted before the main thread runs, only the last one is delivered.
     */
    fun updateHomeData(homeDataModel: HomeDataModel) {
        homeDataLive.postValue(homeDataModel)
    }

    fun refreshData() {
        val now = SystemClock.elapsedRealtime()
        val refreshInterval = now - lastRefreshTime
        // 1秒内只刷新一次
        if (refreshInterval >= 1000) {
            lastRefreshTime = now
            launchWithTryCatch {
                try {
                    // Throws if no login info is cached. The catch below then swallows it and
                    // skips the remote check.
                    loadLoginInfo()
                    val result = checkRemoteTime().await()
                    if (result) updateSpecialRewards()
                    else reLoadHomeData()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun loadLoginInfo() {
        val loginInfo = AppConfigs.getLoginInfoRepository().findFirst()
        Objects.requireNonNull(loginInfo, "登陆信息不能为null")
        loginInfoLive.value = loginInfo
    }

    /**
     * Emits the stored special rewards at most once per server day. It returns early while lotto
     * play is available, while scratches exist, when no rewards are stored, or when the last-day
     * record already matches today. Writing that record after emitting is what blocks repeats on
     * the same day.
     */
    fun updateSpecialRewards() {
        if (HomeDataModel.lottoPlayAvailable()) return
        val oldRewards = homeDataLive.value?.scratches
        if (oldRewards?.isNotEmpty() == true) return
        val cachedRewards = AppConfigs.getSpecialRewardsAboutLastdayRepository().findFirst()
        val nod = AppConfigs.getSpecialRewardsFromHomeRepository().findFirst()?.specialRewardsInfo ?: return
        // Throws if no today record is cached.
        val today = AppConfigs.getTodayRepository().findFirst()?.today!!
        if (cachedRewards != null && cachedRewards.day == today) return

        nodelInfoEvent.value = nod
        AppConfigs.getSpecialRewardsAboutLastdayRepository().put(SpecialRewardsModelAboutLastday(specialRewardsInfo = nod, day = today))
    }

    /**
     * Loading state driven by beginLoading and endLoading.
     */
    val stateLive: LoginInfoLiveData<UiState> get() = loader.getEvents

    fun beginLoading() {
        loader.startLoading()
    }

    fun endLoading() {
        loader.stopLoading()
    }

    /**
     * Does nothing when no home data exists. Otherwise it clears the field in place and reposts
     * the same object.
     */
    fun clearFbScratch() {
        val homeDataModel = homeDataLive.value
        if (homeDataModel != null) {
            homeDataModel.fbScratch = null
            updateHomeData(homeDataModel)
        }
    }

    /**
     * Removes only the first scratch with a matching name. The list is written back and reposted
     * even when nothing matched. noScratchesLive fires only when a removal actually left the list
     * empty.
     */
    fun removeScratch(scratcheName: String) {
        var removed = false
        val homeDataModel = homeDataLive.value
        val scratchesItems = homeDataModel?.scratches
        if (homeDataModel != null && !scratchesItems.isNullOrEmpty()) {
            val list = scratchesItems.toMutableList()
            removed = list.removeFirst { it.name == scratcheName }
            homeDataModel.scratches = list
            updateHomeData(homeDataModel)
        }
        if (removed) {
            if (homeDataModel?.scratches.isNullOrEmpty()) {
                noScratchesLive.postValue(true)
            }
        }
    }
}
