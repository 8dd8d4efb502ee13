package app.home

import app.event.AdLiveDataEvent
import app.state.AppLiveData
import app.ui.base.BaseViewModel
import com.symero.spi.model.GameItemScratcheModel

class ScratchViewModel : BaseViewModel() {
    /**
     * Created on first access; each scratched item is posted as a new AdLiveDataEvent.
     */
    val scratchEvents by lazy {
        AppLiveData<AdLiveDataEvent<GameItemScratcheModel>>()
    }

    fun onItemScratched(item: GameItemScratcheModel) {
        scratchEvents.value = AdLiveDataEvent(item)
    }
}
