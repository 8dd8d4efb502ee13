package app.lotto.adapter

import app.event.AdLiveDataEvent
import app.ui.base.BaseViewModel
import com.symero.SymeRoApplication
import app.state.t_2
import app.state.u_2

class UserLoginViewModel : BaseViewModel() {

    val idLive by lazy { t_2<String>() }
    val successLive by lazy {
        t_2<AdLiveDataEvent<Boolean>>()
    }

    /**
     * Lazy keeps one observer instance, so init and onCleared pass the same object.
     */
    private val userObserver by lazy {
        object : u_2<String> {
            override fun a(t: String?) {
                idLive.u(t)
                // idLive takes every value, even null; successLive only fires when logged in.
                if (SymeRoApplication.instance.userIdLive().isLoggedIn()) {
                    successLive.u(AdLiveDataEvent(true))
                }
            }
        }
    }

    init {
        SymeRoApplication.instance.userIdLive()
            .o(userObserver)
    }

    override fun onCleared() {
        super.onCleared()
        SymeRoApplication.instance.userIdLive()
            .s(userObserver)
    }
}
