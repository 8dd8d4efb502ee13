/*
 * Runs the slot-play and game-value requests on an IO coroutine and publishes the results through
 * LiveData for the prop dialog. A prefetch from cacheSlots2 is kept in a one-shot cache that
 * playSlots2 uses instead of making a new request. A game-value report writes the returned cash
 * and token into the stored login info and then posts a change event. Loading state goes out
 * through pieLoading and the EventHub actions, and failures go to errorEvents.
 */
package app.dalsatra.propdialog

import app.dao.meta.AppConfigs
import app.event.EventHub
import app.event.LoginInfoLiveData
import app.event.UiState
import app.marker.LoginInfoChangedEvent
import app.network.ApiGateway
import androidx.lifecycle.MutableLiveData
import app.ui.base.BaseViewModel
import app.util.executeData
import app.util.ioAsync
import app.util.launchWithTryCatch
import com.symero.spi.model.LoginInfo
import com.symero.spi.model.NodelInfo
import com.symero.spi.model.Slots2PlayModel
import com.symero.spi.model.Slots2PlayReq
import com.symero.spi.model.SlotsMilesModel
import com.symero.spi.model.SlotsPlayRes
import com.symero.spi.model.SlotsTimesModel
import com.symero.spi.model.UpdateGameValueInfo
import com.symero.spi.model.UpdateGameValueReq
import java.util.Objects
import org.greenrobot.eventbus.EventBus

class PropSlotsViewModel : BaseViewModel() {
    /**
     * Feeds getActions; startLoading and stopLoading push their states through this hub.
     */
    private val actions = EventHub()

    private val loginInfo by lazy { LoginInfoLiveData<LoginInfo>() }
    private val slotsTimes by lazy { MutableLiveData<SlotsTimesModel>() }
    private val slotsMiles by lazy { MutableLiveData<SlotsMilesModel>() }
    private val playRes by lazy { LoginInfoLiveData<SlotsPlayRes>() }
    private val canPlay by lazy { MutableLiveData<Boolean>() }
    private val error by lazy { LoginInfoLiveData<Boolean>() }
    private val scoreDone by lazy { LoginInfoLiveData<Long>() }
    private val slots2Model by lazy { LoginInfoLiveData<Slots2PlayModel>() }
    /**
     * Renames the delegated property's JVM getter so it does not clash with the explicit
     * getLivedAmount below.
     */
    @get:JvmName("livedAmountLazy")
    private val livedAmount by lazy { LoginInfoLiveData<NodelInfo>() }
    private val pieLoading by lazy { LoginInfoLiveData<Boolean>() }
    /**
     * 收集组件上报奖励 奖励直接添加到积分
     */
    fun diceReportReward(updateGameValueInfo: UpdateGameValueInfo) {
        launchWithTryCatch {
            try {
                // The request runs on the IO dispatcher; await suspends until it returns, and a
                // failure is rethrown into the catch below.
                val model = ioAsync {
                    ApiGateway.userService.updateGameValue(UpdateGameValueReq(updateGameValueInfo)).executeData()
                }.await()
                // Updates only when a stored login exists. The record is saved before the event is
                // posted, so listeners that reload it see the new cash and token.
                AppConfigs.getLoginInfoRepository().findFirst()?.apply {
                    cash = model.cash
                    token = model.token
                    AppConfigs.getLoginInfoRepository().put(this)
                    EventBus.getDefault().post(LoginInfoChangedEvent())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                errorEvents.value = e
            }
        }
    }

    /**
     * cacheSlots2 预取的结果，playSlots2 有值时直接使用
     */
    private var cacheSlots2Model: Slots2PlayModel? = null
    /**
     * preCost defaults to zero token. pieLoading is raised whatever showLoading is. With
     * updateModel true the model is published now and still cached, so the next playSlots2
     * publishes it again.
     */
    fun cacheSlots2(preCost: NodelInfo = NodelInfo(unit = "token", number = 0L), showLoading: Boolean, updateModel: Boolean) {
        launchWithTryCatch {
            try {
                pieLoading.value = true
                if (showLoading){
                    startLoading()
                }
                val model = ioAsync {
                    ApiGateway.userService.slots2Play(Slots2PlayReq(cost = preCost)).executeData()
                }.await()
                cacheSlots2Model = model
                if (updateModel){
                    slots2Model.value = model
                }
            } catch (e: Exception) {
                e.printStackTrace()
                errorEvents.value = e
            } finally {
                // Runs on success and failure alike, so neither loading indicator is left on after
                // an error.
                pieLoading.value = false
                if (showLoading){
                    stopLoading()
                }
            }
        }
    }
    /**
     * 游戏界面
     */
    fun playSlots2(preCost: NodelInfo,
                   cost: NodelInfo) {
        // A cached prefetch is published at once with cost and then cleared, so each prefetch is
        // used only once. preCost is ignored on this path and no request is made.
        cacheSlots2Model?.let {
            slots2Model.value = it
            livedAmount.value = cost
            cacheSlots2Model = null
                return
        }
        // Without a cache it fetches with preCost; cost is published only after the request
        // succeeds.
        launchWithTryCatch {
            try {
                pieLoading.value = true
                startLoading()
                val model = ioAsync {
                    ApiGateway.userService.slots2Play(Slots2PlayReq(cost = preCost)).executeData()
                }.await()
                slots2Model.value = model
                livedAmount.value = cost
            } catch (e: Exception) {
                e.printStackTrace()
                errorEvents.value = e
            } finally {
                pieLoading.value = false
                stopLoading()
            }
        }
    }

    fun getLivedAmount(): LoginInfoLiveData<NodelInfo> = livedAmount

    /**
     * requireNonNull throws a NullPointerException with its message when no login is stored, so
     * the following also block always receives a value.
     */
    fun refreshLoginInfo() {
        (Objects.requireNonNull(
            AppConfigs.getLoginInfoRepository().findFirst(),
            "登陆信息不能为null"
        ))?.also {
            getLoginInfoData().value = it
        }
    }

    fun getLoginInfoData(): LoginInfoLiveData<LoginInfo> = loginInfo

    fun getActions(): LoginInfoLiveData<UiState> = actions.getEvents

    fun getLoadingPie(): LoginInfoLiveData<Boolean> = pieLoading

    fun getLoginInfo1(): LoginInfoLiveData<Slots2PlayModel> = slots2Model

    fun startLoading() {
        actions.startLoading()
    }

    fun stopLoading() {
        actions.stopLoading()
    }
}
