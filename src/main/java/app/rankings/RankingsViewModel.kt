/*
 * Loads today's leaderboard and exposes it as LiveData for the fragment, together with the user's
 * own rank row, a server message and a time text. A forever observer on the app session either
 * forwards its time text or reloads the list once the session is finished; onCleared removes it.
 * Loading start and end go out as UI events through EventHub, and failures go to errorEvents.
 */
package app.rankings

import com.symero.SymeRoApplication
import com.symero.spi.model.LeaderboardModel
import com.symero.spi.model.LeaderboardReq
import com.symero.spi.model.UserRank
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.ui.base.BaseViewModel
import app.event.EventHub
import app.event.LoginInfoLiveData
import app.event.UiState
import app.util.executeData
import app.util.ioAsync
import app.util.launchWithTryCatch
import app.dao.meta.AppConfigs
import app.error.NotLoggedInException
import app.network.ApiGateway

class RankingsViewModel : BaseViewModel() {

    private val eventHub = EventHub()
    val leaderboardLive by lazy { MutableLiveData<LeaderboardModel>() }
    val winTimeLive by lazy { MutableLiveData<String>() }
    val userInfoLive by lazy { MutableLiveData<UserRank>() }
    val messageLive by lazy { MutableLiveData<String>() }

    // Reloads the list once the session reports so, otherwise shows the received time text
    private val refreshObserver by lazy {
        Observer<String> { time ->
            if (SymeRoApplication.instance.session.isFinished()) {
                requestLeaderList()
            } else {
                winTimeLive.value = time
            }
        }
    }

    init {
        // observeForever has no lifecycle owner, so only the removeObserver in onCleared stops
        // these callbacks.
        SymeRoApplication.instance.session.observeForever(refreshObserver)
    }

    override fun onCleared() {
        super.onCleared()
        SymeRoApplication.instance.session.removeObserver(refreshObserver)
    }

    fun requestLeaderList() {
        launchWithTryCatch {
            beginLoading()
            // The request and the row marking run inside ioAsync; LiveData is set only after await
            // returns.
            val def = ioAsync {
                // With no stored today record, the date falls back to orEmpty().
                val req = LeaderboardReq(AppConfigs.getTodayRepository().findFirst()?.today.orEmpty())
                val leaderboard = ApiGateway.userService.getLeaderboard(req).executeData()
                leaderboard.userRankList?.forEachIndexed { index, userRank ->
                    userRank.index = index
                    // selfRank is 1-based and index is 0-based. With selfRank 3, the row at index
                    // 2 gets isItem false, marking the user's own row. A selfRank of 0 marks no
                    // row.
                    userRank.isItem = index != leaderboard.selfRank - 1
                    userRank.isFooter = false
                }
                leaderboard
            }
            try {
                val result = def.await()
                leaderboardLive.value = result
                val info = AppConfigs.getLoginInfoRepository().findFirst()
                if (info != null) {
                    // Converts the 1-based rank to a 0-based index; a negative result becomes 1,
                    // so selfRank 0 gives pos -1 and index 1.
                    val pos = result.selfRank - 1
                    messageLive.value = result.message
                    userInfoLive.value = UserRank(
                        info.avatar.orEmpty(),
                        info.name,
                        result.selfToken,
                        if (pos < 0) 1 else pos,
                        isItem = false,
                        isFooter = false
                    )
                } else {
                    // A missing login record is reported as NotLoggedInException, which the
                    // fragment handles by finishing its activity.
                    errorEvents.value = NotLoggedInException()
                }
            } catch (e: Exception) {
                // A failure from the request or from await lands here and goes to errorEvents. The
                // finally block always ends loading, so a stop event follows every start.
                e.printStackTrace()
                errorEvents.value = e
            } finally {
                endLoading()
            }
        }
    }

    fun getEvents(): LoginInfoLiveData<UiState> {
        return eventHub.getEvents
    }

    fun beginLoading() {
        eventHub.startLoading()
    }

    fun endLoading() {
        eventHub.stopLoading()
    }
}
