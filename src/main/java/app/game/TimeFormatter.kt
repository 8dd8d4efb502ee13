/*
 * Runs a countdown whose ticks update a LiveData string. restart or startCountdownOnWorkThread
 * stores the remaining millis and calls startTimer, which replaces the current timer with a new
 * inner CountdownTimer. Its onTick keeps remainingMillis and finished current and posts the
 * formatted time; onFinish posts 00:00:00. pause and resume forward to the current timer.
 */
package app.game

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

import java.text.DecimalFormat

/**
 * LiveData that counts down and emits the remaining time formatted as HH:mm:ss.
 */
class TimeFormatter(private val totalMillis: Long = 1000L) : MutableLiveData<String>() {

    private var running = false
    private var remainingMillis = 0L
    /**
     * Holds the timer from the last startTimer call; while it is null, pause and resume do
     * nothing.
     */
    private var timer: app.home.CountdownTimer? = null

    fun pause() {
        Analytics.logDebug("KarmaCountdownLiveData pause() ${timer?.hashCode()}", "karma_count_down")
        timer?.cancel()
    }

    fun resume() {
        Analytics.logDebug("KarmaCountdownLiveData resume() ${timer?.hashCode()}", "karma_count_down")
        timer?.resume()
    }

    fun startTimer() {
        timer?.markFinished()
        finished = false
        // With no time left, no timer starts: the value becomes an empty string and finished is
        // true at once. This setValue means startTimer must run on the main thread.
        if (remainingMillis <= 0L) {
            setValue("")
            finished = true
        } else {
            // totalMillis is passed on as the tick interval, so the default gives one tick per
            // 1000 ms.
            timer = CountdownTimer(remainingMillis, totalMillis).apply { start() }
        }
    }

    fun restart(millis: Long) {
        remainingMillis = millis
        startTimer()
    }

    /**
     * Restarts the countdown with [millis] from a coroutine.
     */
    fun startCountdownOnWorkThread(millis: Long) {
        // Dispatchers.Main runs restart on the main thread, where startTimer's setValue is
        // allowed.
        GlobalScope.launch(Dispatchers.Main) {
            restart(millis)
        }
    }

    private var finished: Boolean = false

    fun getFormattedTime(): String {
        return formatMillis(remainingMillis)
    }

    fun isFinished(): Boolean {
        return finished
    }

    inner class CountdownTimer(millisInFuture: Long, countDownInterval: Long) : app.home.CountdownTimer(millisInFuture, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {
            Analytics.logDebug(
                """KarmaCountdownLiveData onTick() $millisUntilFinished 
                    |${CountdownTimer::class.java.simpleName} ${this.hashCode()}""".trimMargin(),
                "karma_count_down"
            )
            this@TimeFormatter.finished = false
            // Kept current so getFormattedTime, and a later startTimer, carry on from the last
            // tick. postValue may be called from any thread.
            remainingMillis = millisUntilFinished
            postValue(formatMillis(millisUntilFinished))
        }

        override fun onFinish() {
            this@TimeFormatter.finished = true
            running = false
            remainingMillis = 0L
            postValue(formatMillis(0L))
        }
    }

    companion object {
        /**
         * Formats milliseconds as HH:mm:ss; a remainder below one second shows as 00:00:01.
         */
        fun formatMillis(millisUntilFinished: Long): String {
            if (millisUntilFinished <= 0L) return "00:00:00"

            val hms = 60 * 60 * 1000L
            // For example, 3,725,500 ms gives hour 1, minute 2 and second 5, with 500 ms dropped,
            // shown as 01:02:05. Hours above 99 print with more digits.
            val hour: Long = millisUntilFinished / hms
            val hMills = millisUntilFinished - hour * hms

            val minute: Long = hMills / (60 * 1000)
            val ms = 60 * 1000L
            val mMills = hMills - ms * minute

            val second: Long = mMills / 1000
            val sms = 1000L
            val sMills = mMills - sms * second

            if (hour == 0L && minute == 0L && second == 0L && sMills > 0) {
                return "00:00:01"
            }

            val decimalFormat = DecimalFormat("00")
            return "${decimalFormat.format(hour)}:${decimalFormat.format(minute)}:${decimalFormat.format(second)}"
        }
    }
}
