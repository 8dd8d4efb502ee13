package app.casino.dice

import app.casino.base.BaseViewModel
import app.core.live.ProgressState
import app.core.live.ProgressTracker
import app.core.live.SingleLiveEvent
import app.data.event.UserInfoUpdatedEvent
import app.network.ApiGateway
import app.data.store.UserStore
import app.util.executeData
import app.util.ioAsync
import app.util.launchWithTryCatch
import com.symero.activity.gamedice.WelcomeInfo
import com.symero.spi.model.AddDiceTimeReq
import com.symero.spi.model.DiceCurrentLevelModel
import com.symero.spi.model.DiceReportModel
import com.symero.spi.model.DiceRollModel
import com.symero.spi.model.DiversionModel
import com.symero.spi.model.InvitedUserReward
import com.symero.spi.model.LoginInfo
import com.symero.spi.model.NodelInfo
import com.symero.spi.model.PropSlotsModel
import com.symero.spi.model.UpdateGameValueInfo
import com.symero.spi.model.UpdateGameValueReq
import com.symero.spi.model.WelcomeBackModel
import g.q.t_2
import org.greenrobot.eventbus.EventBus

class CasinoDiceViewModel : BaseViewModel() {

    val levelLive by lazy {
        t_2<DiceCurrentLevelModel>()
    }

    val rollLive by lazy {
        t_2<DiceRollModel>()
    }

    val reportLive by lazy {
        t_2<DiceReportModel>()
    }

    val rollingLive by lazy {
        t_2<Boolean>()
    }

    val resultLive by lazy {
        t_2<Boolean>()
    }

    val welcomeEvent by lazy {
        SingleLiveEvent<WelcomeInfo>()
    }

    val rewardEvent by lazy {
        SingleLiveEvent<InvitedUserReward>()
    }

    val gameValueEvent by lazy {
        SingleLiveEvent<UpdateGameValueInfo>()
    }

    val gameValueLive by lazy {
        t_2<UpdateGameValueInfo>()
    }

    val loginLive by lazy {
        t_2<LoginInfo>()
    }

    val diversionLive by lazy {
        t_2<DiversionModel>()
    }

    val slotsEvent by lazy {
        SingleLiveEvent<PropSlotsModel>()
    }

    val slotsPlayEvent by lazy {
        SingleLiveEvent<PropSlotsModel>()
    }

    private val progressTracker = ProgressTracker()

    // Slots result prefetched by cacheSlots(), handed out once by the next play call
    private var cachedSlots: PropSlotsModel? = null

    /**
     * Serves the prefetched result from cacheSlots() once, then clears it so the next call fetches
     * from the server; only when nothing is cached is a request made.
     */
    fun playSlotsProcess() {
        cachedSlots?.let {
            slotsEvent.u(it)
            cachedSlots = null
            return
        }
        launchWithTryCatch {
            try {
                startLoading()
                val result = ioAsync {
                    ApiGateway.userService.propSlots().executeData()
                }.await()
                slotsEvent.u(result)
            } catch (e: Exception) {
                e.printStackTrace()
                errorEvent.u(e)
            } finally {
                stopLoading()
            }
        }
    }

    /**
     * Shares the single cachedSlots entry with playSlotsProcess(), so whichever of the two runs
     * first consumes a prefetched result and the other falls back to a request.
     */
    fun playSlotsTerminus() {
        cachedSlots?.let {
            slotsPlayEvent.u(it)
            cachedSlots = null
            return
        }
        launchWithTryCatch {
            try {
                startLoading()
                val result = ioAsync {
                    ApiGateway.userService.propSlots().executeData()
                }.await()
                slotsPlayEvent.u(result)
            } catch (e: Exception) {
                e.printStackTrace()
                errorEvent.u(e)
            } finally {
                stopLoading()
            }
        }
    }

    /**
     * Publishes only when a cached login exists; otherwise loginLive is left unchanged.
     */
    fun syncLoginInfo() {
        val login = UserStore.loginCache().get()
        if (login != null) {
            loginLive.u(login)
        }
    }

    /**
     * When level is true the current level is reloaded in finally, so it refreshes whether the
     * report succeeded or failed.
     */
    fun reportReward(updateGameValueInfo: UpdateGameValueInfo, level: Boolean = false) {
        launchWithTryCatch {
            try {
                val result = ioAsync {
                    ApiGateway.userService.updateGameValue(UpdateGameValueReq(updateGameValueInfo)).executeData()
                }.await()
                reportLive.u(result)
            } catch (e: Exception) {
                e.printStackTrace()
                errorEvent.u(e)
            } finally {
                if (level) {
                    loadCurrentLevel()
                }
            }
        }
    }

    /**
     * The callback runs only after the returned login has been saved and UserInfoUpdatedEvent
     * posted, and it is skipped entirely if the request fails.
     */
    fun reportWatchVideoForHeart(then: (() -> Unit)? = null) {
        launchWithTryCatch {
            try {
                val login = ioAsync {
                    ApiGateway.userService.watchVideoForHeart().executeData()
                }.await()
                UserStore.loginCache().save(login)
                EventBus.getDefault().post(UserInfoUpdatedEvent())
                then?.invoke()
            } catch (e: Exception) {
                e.printStackTrace()
                errorEvent.u(e)
            }
        }
    }

    /**
     * rollingLive is set to false before the request, and only a failed roll sets it back to true,
     * along with resultLive, and reloads the level; on success the UI is expected to react to
     * rollLive instead.
     */
    fun roll() {
        launchWithTryCatch {
            try {
                rollingLive.u(false)
                val result = ioAsync {
                    ApiGateway.userService.diceRoll().executeData()
                }.await()
                rollLive.u(result)
            } catch (e: Exception) {
                e.printStackTrace()
                errorEvent.u(e)
                rollingLive.u(true)
                resultLive.u(true)
                loadCurrentLevel()
            }
        }
    }

    /**
     * Throws if income or userBaseInfo is null; with no today record the timestamp falls back to 0
     * and the day to an empty string.
     */
    fun handleInviteFriend(info: InvitedUserReward) {
        val today = UserStore.todayCache().get()
        val nodel = NodelInfo()
        gameValueEvent.u(
            UpdateGameValueInfo(
                "inviteFriend",
                nodel,
                info.income!!,
                today?.timestamp ?: 0,
                today?.today ?: "",
                System.currentTimeMillis(),
                info.userBaseInfo!!.uid.toString(),
                false
            )
        )
    }

    /**
     * times is narrowed with toInt(), so values outside the Int range wrap instead of failing.
     */
    fun syncTimes(times: Long) {
        launchWithTryCatch {
            try {
                ioAsync {
                    ApiGateway.userService
                        .addDiceTimes(AddDiceTimeReq(times = times.toInt())).executeData()
                }.await()
            } catch (e: Exception) {
                e.printStackTrace()
                errorEvent.u(e)
            }
        }
    }

    /**
     * A result that arrives after a play call has already run stays cached and is handed to the
     * next play call; on failure the cache keeps its previous value.
     */
    fun cacheSlots() {
        launchWithTryCatch {
            try {
                cachedSlots =
                    ioAsync {
                        ApiGateway.userService.propSlots().executeData()
                    }.await()
            } catch (e: Exception) {
                e.printStackTrace()
                errorEvent.u(e)
            }
        }
    }

    /**
     * The first call with no stored day records today and returns false, so the welcome-back
     * dialog never shows on the first visit; afterwards it returns true whenever the stored day
     * differs from today's. Throws if todayCache() is empty.
     */
    private fun shouldShowWelcomeBack(): Boolean = UserStore.let {
        val today = it.todayCache().get()!!
        val welcomeBack = it.welcomeBackCache().get()?.showWelcomeLastDay
        val showWelcomeLastDay = today.today
        if (welcomeBack.isNullOrBlank()) {
            it.welcomeBackCache().save(
                WelcomeBackModel(showWelcomeLastDay = showWelcomeLastDay)
            )
            return false
        }
        // The stored day is not updated here, so this keeps returning true until something else
        // saves the new day.
        return welcomeBack != showWelcomeLastDay
    }

    /**
     * Rewards are consumed one at a time in list order: the first entry is deleted from storage
     * before being emitted, so each reward is shown at most once.
     */
    fun showNextInvitedReward() {
        val list = UserStore.invitedRewards().list()
        if (!list.isNullOrEmpty()) {
            val reward = list.first()
            UserStore.invitedRewards().dao().delete(reward.id)
            rewardEvent.u(reward)
        }
    }

    /**
     * The dialog appears only for a positive diamond amount; when welcome-back applies but diamond
     * is zero or less, nothing is shown and the invited-reward queue is not advanced either.
     */
    fun handleWelcomeDialog(diamond: Long) {
        launchWithTryCatch {
            if (shouldShowWelcomeBack()) {
                val login = UserStore.loginCache().get()
                if (diamond > 0) {
                    welcomeEvent.u(
                        WelcomeInfo(
                            login!!.name,
                            diamond,
                            0
                        )
                    )
                }
            } else {
                showNextInvitedReward()
            }
        }
    }

    fun loadCurrentLevel() {
        launchWithTryCatch {
            try {
                startLoading()
                val level = ioAsync {
                    ApiGateway.userService.diceCurrentLevel().executeData()
                }.await()
                // A level with no gifts is not published, so observers keep the previous level.
                if (level.levelGifts.isNullOrEmpty().not()) {
                    levelLive.u(level)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                errorEvent.u(e)
            } finally {
                stopLoading()
            }
        }
    }

    override fun startLoading() {
        progressTracker.start()
    }

    override fun stopLoading() {
        progressTracker.stop()
    }

    override fun progressState(): SingleLiveEvent<ProgressState> {
        return progressTracker.state()
    }

}
