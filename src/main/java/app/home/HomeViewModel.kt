package app.home

import app.dao.meta.AppConfigs
import app.event.EventHub
import app.launch.LoginViewModel
import app.network.ApiGateway
import app.network.api.GiftCardsApi
import app.state.AppLiveData
import app.state.AppObserver
import app.ui.base.BaseViewModel
import app.util.ApiCallHelper
import app.util.async
import app.util.launchWithTryCatch
import app.game.Analytics
import com.symero.SymeRoApplication
import com.symero.spi.model.LoginInfo
import com.symero.spi.model.LoginOutReq

class HomeViewModel : BaseViewModel() {

    val loader = EventHub()

    val indexState by lazy { AppLiveData<Int>() }

    val messageState by lazy { AppLiveData<String>() }

    private val loginInfoState by lazy { AppLiveData<LoginInfo>() }

    val logoutState by lazy { AppLiveData<Boolean>() }

    /**
     * The init block registers this observer, so it is created with the view model even though it
     * is declared lazy.
     */
    val reloadObserver by lazy {
        object : AppObserver<String> {
            override fun onChanged(t: String?) {
                val application = SymeRoApplication.a()
                if (application.j().z()) {
                    reloadHomeData()
                } else {
                    messageState.value = t
                }
            }
        }
    }

    init {
        val application = SymeRoApplication.a()
        application.j().o(reloadObserver)
    }

    fun reloadHomeData() {
        launchWithTryCatch {
            showLoading()

            val deferred = async {
                LoginViewModel.a()
            }
            // Reload failures are only logged, and the finally block hides the loader whether the
            // call succeeds or fails.
            try {
                val res = deferred.await()
            } catch (e: Exception) {
                Analytics.logException("karma_app", e)
            } finally {
                hideLoading()
            }
        }
    }

    fun requestCheckinInfo() {
        launchWithTryCatch {
            val deferred = async {
                ApiCallHelper.d(
                    GiftCardsApi.d(ApiGateway.userService)
                )
            }
            try {
                val res = deferred.await()
                // The check-in result is stored only when the call succeeds; any exception goes to
                // errorEvents instead.
                AppConfigs.checkInDbRepository.a(res)
            } catch (e: Exception) {
                e.printStackTrace()
                errorEvents.value = e
            }
        }
    }

    fun selectIndex(index: Int) {
        indexState.value = index
    }

    fun startLogOut() {
        launchWithTryCatch {
            showLoading()

            val def = async {
                // The application's d() runs inside the async block only for an OK code, before
                // logoutState is updated.
                val res = ApiCallHelper.b(ApiGateway.userService.u(LoginOutReq()))
                if (res.isCodeOk()) {
                    SymeRoApplication.a().d()
                }
                res
            }
            try {
                val res = def.await()
                // A non-OK response yields false here, while thrown errors go to errorEvents, so
                // observers can tell the two failures apart.
                logoutState.value = res.isCodeOk()
            } catch (e: Exception) {
                e.printStackTrace()
                errorEvents.value = e
            } finally {
                hideLoading()
            }
        }
    }

    override fun showLoading() {
        loader.sendDismiss()
    }

    override fun hideLoading() {
        loader.sendRetry()
    }
}
