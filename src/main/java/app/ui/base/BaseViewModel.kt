/*
 * Base view model that is a main-thread coroutine scope, cancelled in onCleared, with lazily
 * created error-event and retry-state live data.
 */
package app.ui.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.AdLiveDataEvent
import app.event.LoginInfoLiveData
import com.symero.activity.base.RetryInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

open class BaseViewModel : ViewModel(), CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext
    
    @Suppress("MemberVisibilityCanBePrivate")
    protected val coroutineScope: CoroutineScope = MainScope()
    
    val errorEvents by lazy {
        LoginInfoLiveData<Exception>()
    }
    
    /**
     * Each retry value is wrapped in AdLiveDataEvent, and the holder is built only on first
     * access.
     */
    val retryState: MutableLiveData<AdLiveDataEvent<RetryInfo>> by lazy {
        MutableLiveData<AdLiveDataEvent<RetryInfo>>()
    }
    
    override fun onCleared() {
        super.onCleared()
        // Cancelling here stops any coroutines launched on the model once it is cleared.
        cancel()
    }
}
