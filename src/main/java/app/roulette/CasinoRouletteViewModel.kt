/*
 * Drives a prize-wheel screen: it loads wheel configuration and player info from local
 * repositories, fetches today's free-spin data and cherry progress from the server, and exposes
 * each through LiveData. A spin checks the network and the wheel cost, then requestResultTarget
 * deducts the cost from loaded login info, requests the play result, and stores the reduced
 * balance and publishes the result only after that request succeeds. A spin whose cost number is
 * zero uses up one free time instead. Reporting a stage sends game values to the server, stores
 * the returned login info, broadcasts a change event and refetches cherry data. Failures are sent
 * to errorEvents.
 */
package app.roulette

import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import app.common.NetworkUtils
import app.dao.meta.AppConfigs
import app.error.BalanceException
import app.error.NetworkException
import app.error.NotLoggedInException
import app.event.EventHub
import app.event.LoginInfoLiveData
import app.event.UiState
import app.event.report.EventLogger
import app.marker.LoginInfoChangedEvent
import app.network.ApiGateway
import app.ui.base.BaseViewModel
import app.util.ApiCallHelper
import app.util.ioAsync
import app.util.launchWithTryCatch
import com.symero.SymeRoApplication
import com.symero.business.eventmanager.ReportEvent
import com.symero.spi.dao.TodayModel
import com.symero.spi.model.CherryMilesModel
import com.symero.spi.model.CherryStageModel
import com.symero.spi.model.LoginInfo
import com.symero.spi.model.NodelInfo
import com.symero.spi.model.UpdateGameValueInfo
import com.symero.spi.model.UpdateGameValueReq
import com.symero.spi.model.WheelInfo
import com.symero.spi.model.WheelPlayReq
import com.symero.spi.model.WheelPlayResultInfo
import kotlinx.coroutines.Deferred
import java.util.Objects

class CasinoRouletteViewModel : BaseViewModel() {

    /**
     * Only read through the events property below.
     */
    private val eventSource = EventHub()
    /**
     *  轮盘配置信息
     */
    val wheelInfoData: MutableLiveData<WheelInfo> by lazy { MutableLiveData<WheelInfo>() }

    /**
     * 玩家信息
     */
    val loginInfoData: MutableLiveData<LoginInfo> by lazy { MutableLiveData<LoginInfo>() }

    /**
     *  抽奖结果数据
     */
    val playResultData: MutableLiveData<WheelPlayResultModel> by lazy { MutableLiveData<WheelPlayResultModel>() }

    /**
     *  通关奖励
     */
    val cherryMilesData: MutableLiveData<CherryMilesModel> by lazy { MutableLiveData<CherryMilesModel>() }

    val events: LoginInfoLiveData<UiState> get() = eventSource.getEvents

    /**
     * 轮盘抽奖奖励是否翻倍
     */
    val isResultDoubled: Boolean
        get() {
            // Reads false until a play result has been published.
            val playResultLive = playResultData.value ?: return false
            return playResultLive.info.resultDouble
        }

    /**
     * 是否有免费的抽奖机会
     */
    val hasFreeTimes: Boolean
        get() {
            val info = wheelInfoData.value
            // A missing config and a zero or negative count both read as no free spin.
            return if (info == null) false else info.freeTimesLeft > 0
        }

    /**
     * Starts the cherry request and the local wheel lookup independently; an empty wheel cache is
     * reported as NotLoggedInException rather than triggering a network fetch.
     */
    fun refresh() {
        refreshCherryMiles()
        launchWithTryCatch {
            val info = AppConfigs.getWheelInfoRepository().findFirst()
            if (info == null) {
                errorEvents.setValue(NotLoggedInException())
                return@launchWithTryCatch
            }
            wheelInfoData.setValue(info)
        }
    }

    /**
     * 获取免费次数的数据
     */
    fun refreshFreeTimesInfoAsync(): Deferred<WheelInfo?> {
        // Returns null when today's response carries no wheel info, leaving wheelInfoData and the
        // cache untouched.
        return ioAsync {
            //刷新今日信息
            val model = ApiCallHelper.execute(
                ApiGateway.userService.getToday()
            ) as TodayModel
            val info = model.wheelInfo ?: return@ioAsync null

            // nextFreeMillis is shifted into elapsedRealtime units, e.g. 60000 at uptime 1000000
            // becomes 1060000, so the stored value only compares correctly against elapsedRealtime
            // within the same boot.
            info.nextFreeMillis += SystemClock.elapsedRealtime()
            // postValue is used because this block runs on the IO side rather than the main
            // thread.
            wheelInfoData.postValue(info)
            val cached = AppConfigs.getWheelInfoRepository().findFirst()

            val list = cached?.rules
            // Keeps the previously cached rules when the server sends none, so the wheel layout
            // survives a response without rules.
            if ((info.rules.isNullOrEmpty()) && list != null && list.isNotEmpty()) {
                info.rules = list
            }

            // The merged info is written back so a later refresh reads the new counts and
            // deadline.
            AppConfigs.getWheelInfoRepository().put(info)
            return@ioAsync info
        }
    }

    /**
     * 玩家信息
     */
    fun loadLoginInfo() {
        val info = AppConfigs.getLoginInfoRepository().findFirst()
        // With no cached login info this throws NullPointerException with the given message
        // instead of going to errorEvents.
        loginInfoData.setValue(Objects.requireNonNull(info, "登陆信息不能为null"))
    }

    /**
     * 获取樱桃里程: the player's cherries and stages, as the server counts them
     */
    fun refreshCherryMiles() {
        // The inner catch sends request failures to errorEvents itself.
        launchWithTryCatch {
            try {
                cherryMilesData.setValue(ioAsync {
                    ApiCallHelper.execute(ApiGateway.userService.cherryMiles()) as CherryMilesModel
                }.await())
            } catch (e: Exception) {
                e.printStackTrace()
                errorEvents.setValue(e)
            }
        }
    }

    /**
     * 根据获取cherry money 的关卡信息，上报数据
     */
    fun reportCherryStage(model: CherryStageModel) {
        // Missing type, name and today become empty strings and missing cost or income become new
        // NodelInfo objects, so the request is built from non-null values.
        val gameId = model.type ?: ""
        val gameTag = model.name ?: ""
        var cost = model.cost ?: NodelInfo()
        var income = model.income ?: NodelInfo()
        val type = model.timestamp
        val today = model.today ?: ""
        val doubled = model.doubled
        // The report's date is the device clock at reporting time.
        val date = System.currentTimeMillis()
        val info = UpdateGameValueInfo(
            gameId,
            cost,
            income,
            type,
            today,
            date,
            gameTag,
            doubled
        )
        reportReward(info)
    }

    /**
     * 上报通关数据
     */
    fun reportReward(info: UpdateGameValueInfo) {
        launchWithTryCatch {
            try {
                val loginInfo = ioAsync {
                    ApiCallHelper.execute(
                        ApiGateway.userService.updateGameValue(UpdateGameValueReq(info))
                    ) as LoginInfo
                }.await()
                // The returned LoginInfo is stored before the event is posted, so listeners that
                // reload from the repository see the new balances.
                AppConfigs.getLoginInfoRepository().put(loginInfo)
                //通知玩家信息有更新
                org.greenrobot.eventbus.EventBus.getDefault().post(LoginInfoChangedEvent())
                // On any failure above, neither the event nor this refetch happens.
                refreshCherryMiles()
            } catch (e: Exception) {
                e.printStackTrace()
                errorEvents.setValue(e)
            }
        }
    }

    /**
     * 请求抽奖
     */
    fun requestResultTarget(costInfo: NodelInfo, fromSpecial: Boolean = false) {
        launchWithTryCatch {
            try {
                // A number of zero or less skips the balance check, so no login info is read or
                // saved for that spin.
                val number = costInfo.number
                //优先载入账号信息
                val loginInfoAsync: Deferred<LoginInfo?>? = if (number <= 0L) null else
                    ioAsync {
                        // With no cached login info the spin proceeds without a local deduction.
                        val currentLoginInfo = AppConfigs.getLoginInfoRepository().findFirst() ?: return@ioAsync null
                        // The cost comes from cash or token by isCahsh; e.g. token 50 with number
                        // 30 leaves 20, while number 60 throws BalanceException, which the catch
                        // below sends to errorEvents.
                        if (costInfo.isCahsh()) {
                            val balance = currentLoginInfo.cash
                            if (balance < number) throw BalanceException()
                            currentLoginInfo.cash = balance - number
                        } else {
                            val balance = currentLoginInfo.token
                            if (balance < number) throw BalanceException()
                            currentLoginInfo.token = balance - number
                        }
                        return@ioAsync currentLoginInfo
                    }
                // The login result is awaited first so a balance failure stops the spin before it is
                // requested.
                val loginInfo = loginInfoAsync?.await()
                //获取结果
                val resultAsync = ioAsync {
                    ApiCallHelper.execute(
                        ApiGateway.userService.wheelPlay(
                            WheelPlayReq(
                                costInfo,
                                fromSpecial
                            )
                        )
                    ) as WheelPlayResultInfo
                }

                // If wheelPlay fails, the deducted balance is never stored or published.
                val result = resultAsync.await()
                if (loginInfo != null) {
                    AppConfigs.getLoginInfoRepository().put(loginInfo)
                    loginInfoData.setValue(loginInfo)
                }
                // The cost travels with the result so observers know what this spin was paid with.
                playResultData.setValue(WheelPlayResultModel(result, costInfo))

                // Only an exact zero counts as a free spin; a negative number skipped the balance
                // check but does not use up a free time.
                if (costInfo.number == 0L) {
                    //使用掉免费次数
                    val value = wheelInfoData.value
                    // With no wheel info loaded this throws NullPointerException, which reaches
                    // errorEvents after the result has already been published.
                    value?.freeTimesLeft = value?.freeTimesLeft!! - 1
                    wheelInfoData.setValue(value)
                    AppConfigs.getWheelInfoRepository().put(value)
                    // Fires only when this spin brings the count to exactly zero, e.g. 1 left
                    // becomes 0.
                    if (value?.freeTimesLeft == 0) //免费次数用完时上报事件
                        EventLogger.sendEvent(ReportEvent(eventType = "roulette_free_useup"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                errorEvents.setValue(e)
            }
        }
    }

    /**
     * 抽奖
     */
    fun spin() {
        // Checks the network first so an offline spin fails at once with NetworkException.
        if (!NetworkUtils.isNetworkAvailable(SymeRoApplication.instance)) {
            errorEvents.setValue(NetworkException())
            return
        }
        // Without loaded wheel info, or with no cost in it, the spin is refused through errorEvents,
        // as refresh reports missing wheel info.
        val cost = wheelInfoData.value?.cost
        if (cost == null) {
            errorEvents.setValue(NotLoggedInException())
            return
        }
        // fromSpecial keeps its default of false for an ordinary spin.
        requestResultTarget(cost)
    }

}
