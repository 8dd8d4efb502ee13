/*
 * Mirrors the application-wide user id into idLive and posts a success event whenever that id is
 * non-null.
 */
package app.lotto.adapter

import app.event.AdLiveDataEvent
import app.ui.base.BaseViewModel
import com.symero.SymeRoApplication
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class UserLoginViewModel : BaseViewModel() {

    val idLive by lazy { MutableLiveData<String>() }
    val successLive by lazy {
        MutableLiveData<AdLiveDataEvent<Boolean>>()
    }

    private val userObserver by lazy {
        object : Observer<String> {
            /**
             * Checks the application LiveData rather than t, so a null id still updates idLive but
             * signals no success.
             */
            override fun onChanged(t: String?) {
                idLive.setValue(t)
                if (SymeRoApplication.instance.userIdLive().value != null) {
                    successLive.setValue(AdLiveDataEvent(true))
                }
            }
        }
    }

    /**
     * observeForever ignores lifecycles, so the observer stays active until onCleared removes it.
     * Without that removal, the application LiveData would keep this ViewModel reachable.
     */
    init {
        SymeRoApplication.instance.userIdLive()
            .observeForever(userObserver)
    }

    override fun onCleared() {
        super.onCleared()
        SymeRoApplication.instance.userIdLive()
            .removeObserver(userObserver)
    }
}
