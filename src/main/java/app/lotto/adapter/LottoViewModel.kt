/*
 * Keeps the state of a lotto screen: one current ball in ballsLiveData, where number -1 means no
 * number, and the result of sending picked numbers to the server. Ball methods replace or change
 * that ball and post it again, so observers redraw. uploadNumbers sends the numbers, stores the
 * returned result and starts the app-wide lotto countdown. It then delivers the result through
 * resultData or the error through errorEvents, and resultSource signals loading start and end
 * around the wait.
 */
package app.lotto.adapter

import app.dao.meta.AppConfigs
import app.event.EventHub
import app.event.LoginInfoLiveData
import app.network.ApiGateway
import app.ui.base.BaseViewModel
import app.util.ApiCallHelper
import app.util.launchWithTryCatch
import app.util.withLoading
import com.symero.SymeRoApplication
import com.symero.spi.model.LottoUserResultModel
import com.symero.spi.model.UploadNumbersReq
import androidx.lifecycle.MutableLiveData

class LottoViewModel : BaseViewModel() {
    private val resultSource = EventHub()
    val resultData by lazy { LoginInfoLiveData<LottoUserResultModel>() }

    val ballsLiveData by lazy { MutableLiveData<LottoBall>() }

    val numberRange by lazy { (0..59).toList() }

    val events get() = resultSource.getEvents

    /**
     * A ball must have been posted first; with no value the !! throws.
     */
    val currentNumber: Int get() {
        return ballsLiveData.value!!.number
    }

    fun setShowing(showing: Boolean) {
        // Posts an empty ball with number -1 that only carries the showing flag.
        ballsLiveData.setValue(LottoBall(-1, false, true, showing))
    }

    fun init() {
        launchWithTryCatch {
            AppConfigs.getLottoUserResultRepository().clear()
        }
    }

    fun hasSelectedNumber(): Boolean {
        val ball = ballsLiveData.value
        return ball != null && ball.number >= 0
    }

    fun pickRandomNumber() {
       val randomNumber = numberRange.random()
       ballsLiveData.setValue(LottoBall(randomNumber, true, true, true))
    }

    // Selects a new number when none is chosen yet, otherwise clears the current ball.
    fun selectNumber(number: Int, showing: Boolean) {
        val ball = ballsLiveData.value
        if ((ball?.number ?: -1) < 0) {
            ballsLiveData.setValue(LottoBall(number, true, true, showing))
            return
        }

        // Changes the existing ball in place and posts the same instance again, so observers see
        // number -1 and unchecked.
        ball?.showing = showing
        ball?.number = -1
        ball?.isChecked = false

        ballsLiveData.setValue(ball)
    }

    fun uploadNumbers(todayFromHomeData: String, numbers: List<Int>) {
        launchWithTryCatch {
            val deferred = withLoading {
                val request = UploadNumbersReq(numbers, todayFromHomeData)
                val response = ApiCallHelper.execute(ApiGateway.userService.uploadLottoNumbers(request)) as LottoUserResultModel
                AppConfigs.getLottoUserResultRepository().put(response)

                val today = AppConfigs.getTodayRepository().findFirst()

                // Time left until the result, in the unit of both timestamps; e.g. a result at
                // 5000 and today at 2000 start a countdown of 3000.
                val differenceMs = response.resultTimestamp  - today?.timestamp!!
                SymeRoApplication.instance.lottoTimer.startCountdownOnWorkThread(differenceMs)

                response
            }
            try {
                withLoadingStart()
                val response = deferred.await() as LottoUserResultModel
                resultData.setValue(response)
            } catch (e: Exception) {
                e.printStackTrace()
                errorEvents.setValue(e)
            } finally {
                withLoadingEnd()
            }
        }
    }

    fun withLoadingStart() {
        resultSource.startLoading()
    }

    fun withLoadingEnd() {
        resultSource.stopLoading()
    }
}
