package app.casino.dice

import app.ui.base.BaseViewModel
import app.event.UiState
import app.event.EventHub
import app.event.LoginInfoLiveData
import app.marker.LoginInfoChangedEvent
import app.network.ApiGateway
import app.dao.meta.AppConfigs
import app.util.executeData
import app.util.ioAsync
import app.util.launchWithTryCatch
import com.symero.activity.gamedice.WelcomeInfo
import com.symero.spi.model.AddDiceTimeReq
import com.symero.spi.model.DiceCurrentLevelModel
import com.symero.spi.model.DiceRollModel
import com.symero.spi.model.DiversionModel
import com.symero.spi.model.InvitedUserReward
import com.symero.spi.model.LoginInfo
import com.symero.spi.model.NodelInfo
import com.symero.spi.model.PropSlotsModel
import com.symero.spi.model.UpdateGameValueInfo
import com.symero.spi.model.UpdateGameValueReq
import com.symero.spi.model.WelcomeBackModel
import androidx.lifecycle.MutableLiveData
import org.greenrobot.eventbus.EventBus

/**
 * Backs the dice game screen: each server call runs through ioAsync and is awaited, its result is
 * posted to one of the LiveData fields below, and any failure is printed and passed to
 * errorEvents.
 */
class CasinoDiceViewModel : BaseViewModel() {

    /**
     * Receives the current level only when the server's answer has a non-empty levelGifts list, so
     * an empty answer leaves the previous level on screen.
     */
    val levelLive by lazy {
        MutableLiveData<DiceCurrentLevelModel>()
    }

    val rollLive by lazy {
        MutableLiveData<DiceRollModel>()
    }

    /**
     * Holds the LoginInfo that the server returns after reportReward sends a game value update.
     */
    val reportLive by lazy {
        MutableLiveData<LoginInfo>()
    }

    /**
     * False while a roll request is in flight; it becomes true again only when that roll fails or
     * moveStepComplete reports that the piece has landed.
     */
    val rollingLive by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * In this class it is only set, to true, when a roll request fails.
     */
    val resultLive by lazy {
        MutableLiveData<Boolean>()
    }

    val welcomeEvent by lazy {
        LoginInfoLiveData<WelcomeInfo>()
    }

    val rewardEvent by lazy {
        LoginInfoLiveData<InvitedUserReward>()
    }

    /**
     * Fed by handleInviteFriend with an update built locally, not fetched from the server.
     */
    val gameValueEvent by lazy {
        LoginInfoLiveData<UpdateGameValueInfo>()
    }

    val gameValueLive by lazy {
        MutableLiveData<UpdateGameValueInfo>()
    }

    /**
     * Written only by syncLoginInfo from the stored login record.
     */
    val loginLive by lazy {
        MutableLiveData<LoginInfo>()
    }

    val diversionLive by lazy {
        MutableLiveData<DiversionModel>()
    }

    /**
     * slotsEvent is fed by playSlotsProcess and slotsPlayEvent by playSlotsTerminus; both draw on
     * the same cachedSlots value.
     */
    val slotsEvent by lazy {
        LoginInfoLiveData<PropSlotsModel>()
    }

    val slotsPlayEvent by lazy {
        LoginInfoLiveData<PropSlotsModel>()
    }

    /**
     * Counts startLoading and stopLoading calls; progressState exposes its events to the screen.
     */
    private val progressTracker = EventHub()

    // What the roll animation shows next: the face to move by at once, the frame the rolling dice
    // stops on, and the index of the roll whose result is shown.
    val moveToEndAction = StateAction<Int>()
    val needShowDiceRollingAnimAction = StateAction<Int>()
    val needShowResultAnimAction = StateAction<Int>()
    /**
     * Written through its state by setClickCount.
     */
    val clickCountState = StateAction<Int>()

    // Rolls not yet moved on the board, and the one being animated
    private val diceRolls = ArrayList<DiceRollModel>()
    private var currentDiceRoll: DiceRollModel? = null

    // Free plus extra rolls the player can still throw
    var availableTimes = 0L
        /**
         * Changed only through setAvailableTimes.
         */
        private set

    // Slots result prefetched by cacheSlots(), handed out once by the next play call
    private var cachedSlots: PropSlotsModel? = null

    /**
     * A prefetched result is posted at once and cleared, so the next call goes back to the server.
     * Otherwise the result is fetched while the loading indicator shows.
     */
    fun playSlotsProcess() {
        cachedSlots?.let {
            slotsEvent.setValue(it)
            cachedSlots = null
            return
        }
        launchWithTryCatch {
            try {
                startLoading()
                val result = ioAsync {
                    ApiGateway.userService.propSlots().executeData()
                }.await()
                slotsEvent.setValue(result)
            } catch (e: Exception) {
                e.printStackTrace()
                errorEvents.setValue(e)
            } finally {
                // In finally, so each startLoading is matched even when the request throws.
                stopLoading()
            }
        }
    }

    /**
     * Shares the cache with playSlotsProcess, so whichever of the two runs first takes a
     * prefetched result and the other fetches its own.
     */
    fun playSlotsTerminus() {
        cachedSlots?.let {
            slotsPlayEvent.setValue(it)
            cachedSlots = null
            return
        }
        launchWithTryCatch {
            try {
                startLoading()
                val result = ioAsync {
                    ApiGateway.userService.propSlots().executeData()
                }.await()
                slotsPlayEvent.setValue(result)
            } catch (e: Exception) {
                e.printStackTrace()
                errorEvents.setValue(e)
            } finally {
                stopLoading()
            }
        }
    }

    /**
     * If no login is stored, loginLive keeps whatever it held.
     */
    fun syncLoginInfo() {
        val login = AppConfigs.getLoginInfoRepository().findFirst()
        if (login != null) {
            loginLive.setValue(login)
        }
    }

    /**
     * With level set, the level is reloaded in finally, after both a successful and a failed
     * report. No loading indicator is shown for this call.
     */
    fun reportReward(updateGameValueInfo: UpdateGameValueInfo, level: Boolean = false) {
        launchWithTryCatch {
            try {
                val result = ioAsync {
                    ApiGateway.userService.updateGameValue(UpdateGameValueReq(updateGameValueInfo)).executeData()
                }.await()
                reportLive.setValue(result)
            } catch (e: Exception) {
                e.printStackTrace()
                errorEvents.setValue(e)
            } finally {
                if (level) {
                    loadCurrentLevel()
                }
            }
        }
    }

    /**
     * The callback runs only after a successful request; on failure it is skipped and only
     * errorEvents fires.
     */
    fun reportWatchVideoForHeart(then: (() -> Unit)? = null) {
        launchWithTryCatch {
            try {
                val login = ioAsync {
                    ApiGateway.userService.watchVideoForHeart().executeData()
                }.await()
                // Stored before the event is posted, so subscribers that read the repository see
                // the new login.
                AppConfigs.getLoginInfoRepository().put(login)
                EventBus.getDefault().post(LoginInfoChangedEvent())
                then?.invoke()
            } catch (e: Exception) {
                e.printStackTrace()
                errorEvents.setValue(e)
            }
        }
    }

    /**
     * The throw button is disabled before the request. On success it stays disabled until
     * moveStepComplete. On failure it is enabled again, resultLive is set and the level is
     * reloaded.
     */
    fun roll() {
        launchWithTryCatch {
            try {
                rollingLive.setValue(false)
                val result = ioAsync {
                    ApiGateway.userService.diceRoll().executeData()
                }.await()
                rollLive.setValue(result)
            } catch (e: Exception) {
                e.printStackTrace()
                errorEvents.setValue(e)
                rollingLive.setValue(true)
                resultLive.setValue(true)
                loadCurrentLevel()
            }
        }
    }

    /**
     * Tags the update "inviteFriend". With no today record, the timestamp is 0 and the day text is
     * empty. income and userBaseInfo must be non-null, or !! throws NullPointerException.
     */
    fun handleInviteFriend(info: InvitedUserReward) {
        val today = AppConfigs.getTodayRepository().findFirst()
        val nodel = NodelInfo()
        gameValueEvent.setValue(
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
     * The count is narrowed with toInt, which keeps the low 32 bits: 3000000000 becomes
     * -1294967296. The server's answer is discarded.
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
                errorEvents.setValue(e)
            }
        }
    }

    /**
     * Prefetches without the loading indicator. If a play call comes first, it fetches on its own,
     * and a result that lands later stays cached for the following play call.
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
                errorEvents.setValue(e)
            }
        }
    }

    /**
     * On the first check no day is stored, so today's day is saved and false is returned.
     * Afterwards it is true whenever the saved day differs from today's, and this path leaves the
     * saved day as it is. A today record must exist, or !! throws.
     */
    private fun shouldShowWelcomeBack(): Boolean = AppConfigs.let {
        val today = it.getTodayRepository().findFirst()!!
        val welcomeBack = it.getWelcomeBackRepository().findFirst()?.showWelcomeLastDay
        val showWelcomeLastDay = today.today
        if (welcomeBack.isNullOrBlank()) {
            it.getWelcomeBackRepository().put(
                WelcomeBackModel(showWelcomeLastDay = showWelcomeLastDay)
            )
            return false
        }
        return welcomeBack != showWelcomeLastDay
    }

    /**
     * The first stored reward is removed by id before it is emitted, so each one is shown once; a
     * null or empty list does nothing.
     */
    fun showNextInvitedReward() {
        val list = AppConfigs.getInvitedUserRewardRepository().getAll()
        if (!list.isNullOrEmpty()) {
            val reward = list.first()
            AppConfigs.getInvitedUserRewardRepository().getBox().remove(reward.id)
            rewardEvent.setValue(reward)
        }
    }

    /**
     * When the welcome-back check passes but diamond is zero or negative, nothing is shown, not
     * even an invited reward. The invited reward is offered only when the check fails.
     */
    fun handleWelcomeDialog(diamond: Long) {
        launchWithTryCatch {
            if (shouldShowWelcomeBack()) {
                val login = AppConfigs.getLoginInfoRepository().findFirst()
                if (diamond > 0) {
                    welcomeEvent.setValue(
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
                if (level.levelGifts.isNullOrEmpty().not()) {
                    levelLive.setValue(level)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                errorEvents.setValue(e)
            } finally {
                stopLoading()
            }
        }
    }

    /**
     * Returns null for an index out of range, for example index 2 when two rolls are held.
     */
    fun getCurrentDiceRoll(index: Int): DiceRollModel? = diceRolls.getOrNull(index)

    /**
     * contains compares with equals, so a roll equal to one already held is not added twice.
     */
    fun addDiceRoll(diceRoll: DiceRollModel) {
        if (!diceRolls.contains(diceRoll)) {
            diceRolls.add(diceRoll)
        }
    }

    /**
     * Removes the first equal roll; nothing happens when none is held.
     */
    fun removeDiceRoll(diceRoll: DiceRollModel) {
        diceRolls.remove(diceRoll)
    }

    fun setCurrentDiceRoll(diceRoll: DiceRollModel?) {
        currentDiceRoll = diceRoll
    }

    fun setClickCount(count: Int) {
        clickCountState.state.setValue(count)
    }

    fun setAvailableTimes(times: Long) {
        availableTimes = times
    }

    /**
     * The piece has landed: the throw button is enabled again.
     */
    fun moveStepComplete() {
        rollingLive.setValue(true)
    }

    /**
     * Called by the fetching methods above in try/finally pairs, so the tracker sees one stop for
     * each start.
     */
    fun startLoading() {
        progressTracker.startLoading()
    }

    fun stopLoading() {
        progressTracker.stopLoading()
    }

    fun progressState(): LoginInfoLiveData<UiState> {
        return progressTracker.getEvents
    }

}
