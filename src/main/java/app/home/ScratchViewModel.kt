/*
 * Wraps each scratched item in an AdLiveDataEvent and publishes it to scratchEvents observers.
 */
package app.home

import app.event.AdLiveDataEvent
import androidx.lifecycle.MutableLiveData
import app.ui.base.BaseViewModel
import com.symero.spi.model.GameItemScratcheModel

class ScratchViewModel : BaseViewModel() {
    val scratchEvents by lazy {
        MutableLiveData<AdLiveDataEvent<GameItemScratcheModel>>()
    }

    fun onItemScratched(item: GameItemScratcheModel) {
        // Assigns value, so this must be called on the main thread.
        scratchEvents.value = AdLiveDataEvent(item)
    }
}
