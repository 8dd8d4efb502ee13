/*
 * Holds home screen state in LiveData: the selected index, messages, the logout result and a
 * loading indicator through EventHub. From construction until onCleared it observes the
 * application session. Each emission either reloads home data, when the session is finished, or
 * passes the string on as a message. Network calls run in ioAsync and are awaited on the launching
 * coroutine. Reload and logout are wrapped in showLoading and hideLoading. Check-in and logout
 * failures go to errorEvents, while reload failures are only logged.
 */
package app.home

import app.dao.meta.AppConfigs
import app.event.EventHub
import app.launch.LoginViewModel
import app.network.ApiGateway
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.ui.base.BaseViewModel
import app.util.ApiCallHelper
import app.util.ioAsync
import app.util.launchWithTryCatch
import app.game.Analytics
import com.symero.SymeRoApplication
import com.symero.spi.model.LoginInfo
import com.symero.spi.model.LoginOutReq

class HomeViewModel : BaseViewModel() {

    val loader = EventHub()

    val indexState by lazy { MutableLiveData<Int>() }

    val messageState by lazy { MutableLiveData<String>() }

    private val loginInfoState by lazy { MutableLiveData<LoginInfo>() }

    val logoutState by lazy { MutableLiveData<Boolean>() }

    /**
     * Lazy, but the init block reads it at construction, so the same observer instance is later
     * removed in onCleared.
     */
    val reloadObserver by lazy {
        object : Observer<String> {
            override fun onChanged(t: String?) {
                val application = SymeRoApplication.instance
                if (application.session.isFinished()) {
                    reloadHomeData()
                } else {
                    messageState.value = t
                }
            }
        }
    }

    init {
        val application = SymeRoApplication.instance
        // No lifecycle owner is involved, so this registration lasts until the explicit
        // removeObserver in onCleared.
        application.session.observeForever(reloadObserver)
    }

    override fun onCleared() {
        super.onCleared()
        // Without this, the session would keep the observer, and through it this view model, after
        // the screen is gone.
        SymeRoApplication.instance.session.removeObserver(reloadObserver)
    }

    fun reloadHomeData() {
        launchWithTryCatch {
            showLoading()

            val deferred = ioAsync {
                LoginViewModel.loadHomeData()
            }
            try {
                val res = deferred.await()
            } catch (e: Exception) {
                Analytics.logError(tag = "karma_app", throwable = e)
            } finally {
                // Runs on both success and failure, so every showLoading is matched by a
                // hideLoading.
                hideLoading()
            }
        }
    }

    fun requestCheckinInfo() {
        launchWithTryCatch {
            val deferred = ioAsync {
                ApiCallHelper.execute(
                    ApiGateway.userService.getCheckInInfo()
                )
            }
            try {
                val res = deferred.await()
                // The repository is written only when the call returns; on failure it keeps its
                // previous data.
                AppConfigs.getCheckInDbRepository().put(res)
            } catch (e: Exception) {
                e.printStackTrace()
                errorEvents.setValue(e)
            }
        }
    }

    fun selectIndex(index: Int) {
        indexState.value = index
    }

    fun startLogOut() {
        launchWithTryCatch {
            showLoading()

            val def = ioAsync {
                // The application-level logout runs on the IO side, and only when the server
                // reports an OK code.
                val res = ApiCallHelper.response(ApiGateway.userService.logOut(LoginOutReq()))
                if (res.isCodeOk) {
                    SymeRoApplication.instance.logout()
                }
                res
            }
            try {
                val res = def.await()
                // A non-OK code posts false, while an exception skips this and is reported through
                // errorEvents.
                logoutState.value = res.isCodeOk
            } catch (e: Exception) {
                e.printStackTrace()
                errorEvents.setValue(e)
            } finally {
                hideLoading()
            }
        }
    }

    fun showLoading() {
        loader.startLoading()
    }

    fun hideLoading() {
        loader.stopLoading()
    }
}
