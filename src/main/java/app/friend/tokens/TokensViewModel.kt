package app.friend.tokens

import android.os.SystemClock
import app.main.activity.base.BaseViewModel
import app.main.common.state.LoadingTracker
import app.main.common.state.LoginInfoLiveData
import app.main.common.state.UiState
import app.main.data.cache.AppConfigs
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
import g.q.t_2
import g.q.u_2
import games.money.free.rewards.lucky.dice.R

class TokensViewModel : BaseViewModel() {

    private val loadingTracker: LoadingTracker = LoadingTracker()

    init {
        val context = SymeRoApplication.instance
        context.lottoTimer.o(object : u_2<String> {
            override fun a(value: String) {
                // During reveal time the fixed reveal text replaces the timer value sent to the
                // toast channel.
                if (SymeRoApplication.instance.lottoTimer.isFinished()) {
                    toastMessages.u(
                        SymeRoApplication.instance.resources.getString(R.string.lotto_reveal_now)
                    )
                } else {
                    toastMessages.u(value)
                }
            }
        })
    }


    /**
     * データソースはローカルですが
     * ここの読み込みは非同期です。
     */
    fun refreshUserInfoLocal() {
        launchWithTryCatch {
            AppConfigs.instance.loginInfoCache.value?.let {
                loginInfo.u(it)
            }
        }
    }

    /**
     * データソースはローカルですが
     * ここの読み込みは非同期です。
     */
    fun refreshRouletteLocal() {
        ioAsync {
            AppConfigs.instance.wheelInfoCache.value?.also {
                wheelInfo.r(it)
            }
        }
    }

    /**
     * Returns the wheel info from the response, or null when it has none, in which case neither
     * the live data nor the cache is updated.
     */
    fun refreshFreeTimesInfoAsync() = ioAsync {
        val freeTimes = ApiGateway.userService.getToday()
            .executeData().wheelInfo?.also {
                // shift the remaining time onto the elapsedRealtime clock
                it.nextFreeMillis += SystemClock.elapsedRealtime()
                val oldRules = AppConfigs.instance.wheelInfoCache.value?.rules
                if (it.rules.isEmpty() && !oldRules.isNullOrEmpty()) {
                    // Keeps the previously cached rules when the server returns an empty rule
                    // list, so the saved wheel info never loses its rules on a refresh that omits
                    // them.
                    it.rules = oldRules!!
                }
                // Publishes before saving, so observers see the shifted nextFreeMillis even if the
                // cache write is slow.
                wheelInfo.r(it)
                AppConfigs.instance.wheelInfoCache.save(it)
            }
        return@ioAsync freeTimes
    }

    /**
     * @param helpMe when true, shows the loading state while the list data is refreshed
     */
    fun refreshListRemote(helpMe: Boolean) {
        launchWithTryCatch {
            if (helpMe) showLoading()
            val data = ioAsync {
                val res: BaseRes<TokensModel>? = ApiGateway.userService.tokensList().responseOrNull()
                if (res != null && res.isCodeOk && !res.data?.games.isNullOrEmpty()) {
                    res.data!!.games!!
                } else {
                    null
                }
            }.await()
            // Loading is hidden after the await in both success and failure, since the async block
            // returns null instead of throwing on a bad response.
            if (helpMe) hideLoading()

            // A failed request, a non-ok code or an empty games list all end here without touching
            // extraItems, so the previous list stays on screen.
            if (data.isNullOrEmpty()) return@launchWithTryCatch

            // 本地写死的类型 + 请求回来的数据
            val context = SymeRoApplication.instance
            val list = mutableListOf<ExtraModel>()
            val checkInModel = AppConfigs.instance.checkInCache.value
            val checkinState = ExtraModel.checkinState
            // The four fixed entries start with order -1 before the server data is merged in.
            list.add(
                ExtraModel(
                    -1,
                    "checkIn",
                    false,
                    state = checkinState,
                    showNewbieBadge = false,
                    icon = R.drawable.pic_daily_rewards,
                    color = R.color.color_F8E71C,
                    currentDay = checkInModel?.continueCheckInDays ?: 0,
                    maxDay = checkInModel?.milestoneEnd ?: 0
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
                    icon = R.drawable.pic_leaderboard,
                    color = R.color.color_ec90ff
                )
            )
            list.add(
                ExtraModel(
                    -1,
                    "inviteFriend",
                    false,
                    state = context.resources.getString(R.string.tokens_desc_invite_user),
                    showNewbieBadge = true,
                    icon = R.drawable.pic_invite_user,
                    color = R.color.color_a4ff90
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
                    icon = R.drawable.pic_bind_facebook,
                    color = R.color.color_90b2ff
                )
            )

            // 覆盖后台数据
            var index = 0
            // Only local entries whose name matches a server token are reordered and shown; server
            // tokens with no local entry are ignored, and local entries the server omits keep
            // their default order.
            data.forEach { token ->
                val target = list.firstOrNull { it.name == token.name }
                target?.apply {
                    // Order follows the server list position among matched entries only, so with
                    // server names [leaderboard, x, checkIn] leaderboard gets 0 and checkIn gets
                    // 1.
                    this.order = index
                    index++
                    this.title = token.title
                    show = true
                    // Only entries flagged to take state from the server have it replaced by the
                    // token content; the others keep their locally built state.
                    if (stateFromRemote) {
                        this.state = token.content
                    }
                }
            }

            // 排序
            if (list.size > 1) {
                // sortBy is stable, so entries with equal order keep their insertion order.
                list.sortBy { it.order }
            }

            // GameList has six ids and the list holds four entries here; adding more than six
            // entries would index past the array.
            list.forEachIndexed { index, t ->
                t.resId = GameList[index]
            }
            extraItems.u(list)
            refreshUserInfoLocal()
            refreshRouletteLocal()
        }
    }

    fun refreshCheckinInfoRemote() {
        launchWithTryCatch {
            val data: CheckInDbModel? = ioAsync {
                val res: BaseRes<CheckInDbModel>? = ApiGateway.userService.getCheckInInfo().responseOrNull()
                // Only a non-null ok response with data is cached and published; any other result
                // leaves the cached check-in as it was.
                if (res != null && res.isCodeOk && res.data != null) {
                    res.data!!
                } else {
                    null
                }
            }.await()

            data?.run {
                AppConfigs.instance.checkInCache.save(this)
                checkInInfo.u(this)
            }
        }
    }

    override fun showLoading() {
        loadingTracker.showLoading()
    }

    override fun hideLoading() {
        loadingTracker.hideLoading()
    }

    /**
     * Loading state comes entirely from the tracker, so showLoading and hideLoading calls should
     * stay paired.
     */
    override val loadingState: LoginInfoLiveData<UiState>
        get() {
            return loadingTracker.stateLiveData()
        }
    private val extraItemsLiveData by lazy {
        t_2<List<ExtraModel>>()
    }
    private val updateValueLiveData by lazy {
        LoginInfoLiveData<UpdateGameValueInfo>()
    }
    private val toastLiveData by lazy {
        t_2<String>()
    }
    private val loginInfoLiveData by lazy {
        t_2<LoginInfo>()
    }
    private val wheelInfoLiveData by lazy {
        t_2<WheelInfo>()
    }
    private val checkInLiveData by lazy {
        t_2<CheckInDbModel>()
    }


    val extraItems: t_2<List<ExtraModel>> get() = extraItemsLiveData
    val updateValueChannel: LoginInfoLiveData<UpdateGameValueInfo> get() = updateValueLiveData
    val toastMessages: t_2<String> get() = toastLiveData
    val loginInfo: t_2<LoginInfo> get() = loginInfoLiveData
    val wheelInfo: t_2<WheelInfo> get() = wheelInfoLiveData
    val checkInInfo: t_2<CheckInDbModel> get() = checkInLiveData


    fun sendGameUpdate(info: NodelInfo, type: String) {
        // With no cached day, the update carries timestamp 0 and an empty day string.
        val timestamp = AppConfigs.instance.todayCache.value?.timestamp ?: 0L
        val today = AppConfigs.instance.todayCache.value?.today ?: ""
        updateValueChannel.u(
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
        val GameList = arrayOf(
            R.id.list_item_0,
            R.id.list_item_1,
            R.id.list_item_2,
            R.id.list_item_3,
            R.id.list_item_4,
            R.id.list_item_5
        )

        /**
         * Reveal text takes priority; otherwise the first measure's scratch value while play is
         * available, else the timer's current text. An empty string results when no lotto info or
         * measure is cached.
         */
        val lottoText: String
            get() {
                val resultModel = AppConfigs.instance.lottoResultCache.value
                if (HomeDataModel.hasRevealLotto(resultModel)) {
                    return SymeRoApplication.instance.resources.getString(R.string.lotto_reveal_now)
                }
                return if (HomeDataModel.lottoPlayAvailable()) {
                    AppConfigs.instance.lottoInfoCache.value?.let {
                        it.measures?.firstOrNull()?.getScratchViewValueString(" ") ?: ""
                    } ?: ""
                } else {
                    SymeRoApplication.instance.lottoTimer.getFormattedTime()
                }
            }
    }

}
