/*
 * Uploads the user's picked numbers, publishes the returned draw result, then replays the drawn
 * balls one by one as hit or miss events before publishing the income. requestLottoResult drives
 * the flow: it wraps the upload in loading events, stores the result in revealInfoLive, and only
 * then runs startAppendAnim, which reads that stored value.
 */
package app.lotto.adapter

import app.dao.meta.AppConfigs
import app.event.EventHub
import app.event.LoginInfoLiveData
import app.event.UiState
import app.network.ApiGateway
import app.ui.base.BaseViewModel
import app.util.executeData
import app.util.ioAsync
import app.util.launchWithTryCatch
import com.symero.spi.model.LottoUserResultModel
import com.symero.spi.model.NodelInfo
import com.symero.spi.model.UploadNumbersReq
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.delay

class LottoRevealViewModel : BaseViewModel() {

    private val events = EventHub()

    fun getEvents(): LoginInfoLiveData<UiState> {
        return events.getEvents
    }

    val revealInfoLive by lazy { MutableLiveData<LottoUserResultModel>() }
    val ballEvents by lazy { LoginInfoLiveData<RevealNumber>() }
    val incomeEvents by lazy { LoginInfoLiveData<NodelInfo>() }

    fun clearCache() {
        AppConfigs.getLottoUserResultRepository().clear()
    }

    fun requestLottoResult(
        numbers: List<Int>,
        today: String
    ) {
        // Loading starts before the upload. The finally block stops it again even when the upload
        // or the animation throws, and such exceptions are passed to errorEvents.
        launchWithTryCatch {
            withLoading()
            val def = ioAsync {
                ApiGateway.userService.uploadNumbers(UploadNumbersReq(numbers, today))
                    .executeData()
            }
            try {
                revealInfoLive.setValue(def.await())
                dismissLoading()
                // The animation runs inside this coroutine, so a size mismatch thrown by
                // startAppendAnim ends up in the catch below.
                startAppendAnim(numbers)
            } catch (e: Exception) {
                e.printStackTrace()
                errorEvents.setValue(e)
            } finally {
                dismissLoading()
            }
        }
    }

    /**
     * Requires revealInfoLive to hold a result with resultNumber set, as requestLottoResult does
     * first. An empty userNumbers skips the size check, and every ball then misses.
     */
    suspend fun startAppendAnim(userNumbers: List<Int>) {
        val result = revealInfoLive.value!!
        val resultNUmbers = result.resultNumber!!
        if (userNumbers.isNotEmpty()) {
            check(resultNUmbers.size == userNumbers.size) {
                "数据异常，用户选择的数字个数与开奖数字个数数量必须一致"
            }
        }
        // Each drawn number becomes one ball event, 800 ms apart. With drawn 3,7,12,20,25,9 and
        // picks 7,3,15,20,30,9, ball 3 is found at pick 1 and hits with selectedIndex 1, 12
        // misses, and the sixth ball 9 hits because pick 5 is also 9.
        resultNUmbers.forEachIndexed { index, i ->
            val user_index = userNumbers.indexOf(i)
            // indexOf returns the first matching pick, and a match found only at pick 5 does not
            // count for these first balls.
            if (index < 5) {
                //前五位
                val hasHit = user_index in 0..4//前五个
                ballEvents.setValue(
                    RevealNumber(
                        i,
                        hasHit,
                        selectedIndex = if (hasHit) user_index else -1
                    )
                )

            } else {
                // Balls from the sixth on are compared by equality with pick 5 only.
                val hasHit = userNumbers.getOrNull(5) == i//最后一位
                ballEvents.setValue(RevealNumber(i, hasHit, selectedIndex = if (hasHit) 5 else -1))
            }
            delay(800L)
        }
        // Income is posted only after the last ball's delay.
        incomeEvents.setValue(result.resultIncome)
    }

    fun withLoading() {
        events.startLoading()
    }

    fun dismissLoading() {
        events.stopLoading()
    }
}
