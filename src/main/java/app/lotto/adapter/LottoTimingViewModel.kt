/*
 * Observes the application-wide lottoTimer from creation until onCleared. Each emission that comes
 * while isFinished is true publishes another reveal event, so emissions after the end fire again.
 * hintText hands out the timer LiveData itself, so the hint shows every emitted text.
 */
package app.lotto.adapter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.event.AdLiveDataEvent
import app.ui.base.BaseViewModel
import com.symero.SymeRoApplication

/**
 * Follows the lotto countdown: its text is the hint, and its end is the reveal event.
 */
class LottoTimingViewModel : BaseViewModel() {

    private val revealLive = MutableLiveData<AdLiveDataEvent<Boolean>>()

    private val timerObserver = Observer<String> {
        if (SymeRoApplication.instance.lottoTimer.isFinished()) {
            revealLive.value = AdLiveDataEvent(true)
        }
    }

    init {
        // observeForever is tied to no lifecycle, so only the removal in onCleared keeps this
        // observer from outliving the model.
        SymeRoApplication.instance.lottoTimer.observeForever(timerObserver)
    }

    override fun onCleared() {
        super.onCleared()
        SymeRoApplication.instance.lottoTimer.removeObserver(timerObserver)
    }

    fun revealEvent(): LiveData<AdLiveDataEvent<Boolean>> = revealLive

    fun hintText(): LiveData<String> = SymeRoApplication.instance.lottoTimer
}
