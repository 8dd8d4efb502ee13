package app.friend.tokens

import android.os.SystemClock
import app.ui.base.BaseViewModel
import app.event.EventHub
import app.event.LoginInfoLiveData
import app.event.UiState
import app.dao.meta.AppConfigs
import app.network.ApiGateway
import app.util.executeData
import app.util.responseOrNull
import app.util.launchWithTryCatch
import app.util.ioAsync
import com.symero.SymeRoApplication
import com.symero.spi.model.BaseRes
import com.symero.spi.model.CheckInDbModel
import com.symero.spi.model.ExtraModel
import com.symero.spi.model.HomeDataModel
import com.symero.spi.model.LoginInfo
import com.symero.spi.model.NodelInfo
import com.symero.spi.model.TokensModel
import com.symero.spi.model.UpdateGameValueInfo
import com.symero.spi.model.WheelInfo
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import games.money.free.rewards.lucky.dice.R

/**
 * Backs the tokens screen: it builds the six-entry extra list by merging fixed entries with the
 * server's token list, exposes login, wheel, check-in and update data as LiveData, and forwards
 * the app-wide lotto timer into toastMessages.
 */
class TokensViewModel : BaseViewModel() {

    /**
     * showLoading and hideLoading drive this tracker, and loadingState exposes its events.
     */
    private val loadingTracker: EventHub = EventHub()
    private val toastLiveData by lazy {
        MutableLiveData<String>()
    }
    /**
     * Each value from the application's lotto timer is forwarded to toastMessages; once the timer
     * reports finished, the reveal string replaces the tick value.
     */
    private val lottoTimerObserver = object : Observer<String> {
            override fun onChanged(value: String) {
                if (SymeRoApplication.instance.lottoTimer.isFinished()) {
                    toastMessages.setValue(
                        SymeRoApplication.instance.resources.getString(R.string.lotto_reveal_now)
                    )
                } else {
                    toastMessages.setValue(value)
                }
            }
        }

    /**
     * observeForever is needed because a ViewModel has no lifecycle owner; onCleared removes the
     * observer so the application-scoped timer stops holding this ViewModel.
     */
    init {
        val context = SymeRoApplication.instance
        context.lottoTimer.observeForever(lottoTimerObserver)
    }

    override fun onCleared() {
        super.onCleared()
        SymeRoApplication.instance.lottoTimer.removeObserver(lottoTimerObserver)
    }


    /**
     * データソースはローカルですが
     * ここの読み込みは非同期です。
     */
    fun refreshUserInfoLocal() {
        // With no stored row, findFirst gives null and loginInfo keeps its previous value.
        launchWithTryCatch {
            AppConfigs.getLoginInfoRepository().findFirst()?.let {
                loginInfo.setValue(it)
            }
        }
    }

    /**
     * データソースはローカルですが
     * ここの読み込みは非同期です。
     */
    fun refreshRouletteLocal() {
        // postValue lets the write happen from inside the ioAsync block; an empty repository
        // leaves wheelInfo unchanged.
        ioAsync {
            AppConfigs.getWheelInfoRepository().findFirst()?.also {
                wheelInfo.postValue(it)
            }
        }
    }

    /**
     * Returns the ioAsync result so callers can await the WheelInfo, or null when the response
     * carries none, in which case nothing is posted or stored. Example: server nextFreeMillis
     * 60000 at elapsedRealtime 1000000 becomes the deadline 1060000.
     */
    fun refreshFreeTimesInfoAsync() = ioAsync {
        val freeTimes = ApiGateway.userService.getToday()
            .executeData().wheelInfo?.also {
                // shift the remaining time onto the elapsedRealtime clock
                it.nextFreeMillis += SystemClock.elapsedRealtime()
                // When the server sends empty rules but a stored copy has some, the stored rules
                // are kept so the put below does not wipe them.
                val oldRules = AppConfigs.getWheelInfoRepository().findFirst()?.rules
                if (it.rules.isEmpty() && !oldRules.isNullOrEmpty()) {
                    it.rules = oldRules!!
                }
                // The stored copy holds the shifted nextFreeMillis, a value on the elapsedRealtime
                // clock, which counts from boot.
                wheelInfo.postValue(it)
                AppConfigs.getWheelInfoRepository().put(it)
            }
        return@ioAsync freeTimes
    }

    /**
     * @param helpMe when true, shows the loading state while the list data is refreshed
     */
    fun refreshListRemote(helpMe: Boolean) {
        // Runs in this order: optional loading, fetch, build the fixed entries, overlay server
        // data, sort, assign view ids, publish, then reload stored login and wheel info.
        launchWithTryCatch {
            if (helpMe) showLoading()
            // Yields the games list only when the response exists, its code is ok and games is
            // non-empty; otherwise null.
            val data = ioAsync {
                val res: BaseRes<TokensModel>? = ApiGateway.userService.tokensList().responseOrNull()
                if (res != null && res.isCodeOk && !res.data?.games.isNullOrEmpty()) {
                    res.data!!.games!!
                } else {
                    null
                }
            }.await()
            // hideLoading comes before the early return, so the loading state is cleared even when
            // no data arrived.
            if (helpMe) hideLoading()

            // A failed or empty response leaves extraItems as it was.
            if (data.isNullOrEmpty()) return@launchWithTryCatch

            // 本地写死的类型 + 请求回来的数据
            val context = SymeRoApplication.instance
            val list = mutableListOf<ExtraModel>()
            // With no stored check-in row, progress and max both fall back to 0.
            val checkInModel = AppConfigs.getCheckInDbRepository().findFirst()
            val checkinState = ExtraModel.getCheckinState()
            // The six fixed entries start with order -1 before the server data is merged in.
            list.add(
                ExtraModel(
                    -1,
                    "checkIn",
                    false,
                    state = checkinState,
                    stateFromRemote = false,
                    bgRes = R.drawable.pic_daily_rewards,
                    colorRes = R.color.color_F8E71C,
                    progress = checkInModel?.continueCheckInDays ?: 0,
                    max = checkInModel?.milestoneEnd ?: 0
                )
            )
            list.add(
                ExtraModel(
                    -1,
                    "leaderboard",
                    true,
                    context.resources.getString(R.string.leaderboard),
                    context.resources.getString(R.string.tokens_desc_leaderboard),
                    false,
                    bgRes = R.drawable.pic_leaderboard,
                    colorRes = R.color.color_ec90ff
                )
            )
            // This is the only fixed entry flagged stateFromRemote, so its text is replaced when
            // the server lists inviteFriend.
            list.add(
                ExtraModel(
                    -1,
                    "inviteFriend",
                    false,
                    state = context.resources.getString(R.string.tokens_desc_invite_user),
                    stateFromRemote = true,
                    bgRes = R.drawable.pic_invite_user,
                    colorRes = R.color.color_a4ff90
                )
            )
            list.add(
                ExtraModel(
                    -1,
                    "facebook",
                    true,
                    context.resources.getString(R.string.bind_facebook),
                    context.resources.getString(R.string.tokens_desc_bind_facebook),
                    false,
                    bgRes = R.drawable.pic_bind_facebook,
                    colorRes = R.color.color_90b2ff
                )
            )
            // The roulette state and lottoText are read once here, so the entries hold a snapshot
            // taken when the list is built.
            list.add(
                ExtraModel(
                    -1,
                    "roulette",
                    true,
                    context.resources.getString(R.string.lucky_wheel),
                    ExtraModel.getRouletteState(),
                    false,
                    bgRes = R.drawable.pic_notification_roulette,
                    colorRes = R.color.color_fffac2
                )
            )
            list.add(
                ExtraModel(
                    -1,
                    "lotto",
                    true,
                    context.resources.getString(R.string.lotto),
                    lottoText,
                    false,
                    bgRes = R.drawable.pic_notification_lotto,
                    colorRes = R.color.color_00a7ff
                )
            )

            // 覆盖后台数据
            var index = 0
            // Server order becomes display order: each token whose name matches a fixed entry gets
            // the next index; unmatched names use no index. Example: server [roulette, other,
            // checkIn] gives roulette 0, checkIn 1, the rest stay -1. A repeated name matches the
            // same entry again and overwrites its order.
            data.forEach { token ->
                val target = list.firstOrNull { it.name == token.name }
                target?.apply {
                    this.order = index
                    index++
                    this.title = token.title
                    show = true
                    // Only entries flagged stateFromRemote take the server content; the others
                    // keep their locally built state.
                    if (stateFromRemote) {
                        this.state = token.content
                    }
                }
            }

            // 排序
            if (list.size > 1) {
                // sortBy is stable, so unmatched entries (order -1) stay first in insertion order,
                // then matched ones in server order. Continuing the example: leaderboard,
                // inviteFriend, facebook, lotto, roulette, checkIn.
                list.sortBy { it.order }
            }

            // GameList has six ids, one for each of the six entries here; adding more than six
            // entries would index past the array.
            list.forEachIndexed { index, t ->
                t.resId = GameList[index]
            }
            // Published before the local refreshes, so observers get the list first and login and
            // wheel updates after.
            extraItems.setValue(list)
            refreshUserInfoLocal()
            refreshRouletteLocal()
        }
    }

    fun refreshCheckinInfoRemote() {
        launchWithTryCatch {
            // Yields the check-in data only when the response exists, its code is ok and data is
            // non-null.
            val data: CheckInDbModel? = ioAsync {
                val res: BaseRes<CheckInDbModel>? = ApiGateway.userService.getCheckInInfo().responseOrNull()
                if (res != null && res.isCodeOk && res.data != null) {
                    res.data!!
                } else {
                    null
                }
            }.await()

            // Stored before publishing, so later reads such as the progress lookup in
            // refreshListRemote see the same data.
            data?.run {
                AppConfigs.getCheckInDbRepository().put(this)
                checkInInfo.setValue(this)
            }
        }
    }

    fun showLoading() {
        loadingTracker.startLoading()
    }

    fun hideLoading() {
        loadingTracker.stopLoading()
    }

    /**
     * Read-only view of the tracker's events, driven by showLoading and hideLoading.
     */
    val loadingState: LoginInfoLiveData<UiState>
        get() {
            return loadingTracker.getEvents
        }
    /**
     * Each backing LiveData is created lazily on first access through its public getter below.
     */
    private val extraItemsLiveData by lazy {
        MutableLiveData<List<ExtraModel>>()
    }
    private val updateValueLiveData by lazy {
        LoginInfoLiveData<UpdateGameValueInfo>()
    }
    private val loginInfoLiveData by lazy {
        MutableLiveData<LoginInfo>()
    }
    private val wheelInfoLiveData by lazy {
        MutableLiveData<WheelInfo>()
    }
    private val checkInLiveData by lazy {
        MutableLiveData<CheckInDbModel>()
    }


    val extraItems: MutableLiveData<List<ExtraModel>> get() = extraItemsLiveData
    /**
     * Fed by sendGameUpdate.
     */
    val updateValueChannel: LoginInfoLiveData<UpdateGameValueInfo> get() = updateValueLiveData
    val toastMessages: MutableLiveData<String> get() = toastLiveData
    val loginInfo: MutableLiveData<LoginInfo> get() = loginInfoLiveData
    val wheelInfo: MutableLiveData<WheelInfo> get() = wheelInfoLiveData
    val checkInInfo: MutableLiveData<CheckInDbModel> get() = checkInLiveData


    /**
     * Reads the today repository twice; with no row the timestamp is 0L and the day falls back to
     * its empty default. type fills two fields, a fresh NodelInfo goes beside the given info, and
     * the wall-clock time is attached.
     */
    fun sendGameUpdate(info: NodelInfo, type: String) {
        val timestamp = AppConfigs.getTodayRepository().findFirst()?.timestamp ?: 0L
        val today = AppConfigs.getTodayRepository().findFirst()?.today ?: ""
        updateValueChannel.setValue(
            UpdateGameValueInfo(
                type,
                NodelInfo(),
                info,
                timestamp,
                today,
                System.currentTimeMillis(),
                type,
                false
            )
        )
    }


    companion object {
        /**
         * Ids are assigned by position after sorting, so an id follows the list slot, not the
         * entry's name.
         */
        val GameList = arrayOf(
            R.id.list_item_0,
            R.id.list_item_1,
            R.id.list_item_2,
            R.id.list_item_3,
            R.id.list_item_4,
            R.id.list_item_5
        )

        /**
         * Recomputed on every read. A revealed result gives the reveal string; otherwise, if play
         * is available, the first measure's scratch value built with a space argument, or empty
         * when missing; else the lotto timer's formatted countdown.
         */
        val lottoText: String
            get() {
                val resultModel = AppConfigs.getLottoUserResultRepository().findFirst()
                if (HomeDataModel.hasRevealLotto(resultModel)) {
                    return SymeRoApplication.instance.resources.getString(R.string.lotto_reveal_now)
                }
                return if (HomeDataModel.lottoPlayAvailable()) {
                    AppConfigs.getLottoBaseInfoRepository().findFirst()?.let {
                        it.measures?.firstOrNull()?.getScratchViewValueString(" ") ?: ""
                    } ?: ""
                } else {
                    SymeRoApplication.instance.lottoTimer.getFormattedTime()
                }
            }
    }

}
