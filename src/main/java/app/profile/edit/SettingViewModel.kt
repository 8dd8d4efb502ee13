/*
 * Holds login info and the logout flow for SettingFragment. startLogOut marks loading, calls the
 * logout API off the main thread, and clears the app session only on a success code. It then posts
 * the result to logOutLiveData or the error to errorEvents, and always ends loading.
 */
package app.profile.edit

import androidx.lifecycle.MutableLiveData
import app.dao.meta.AppConfigs
import app.event.EventHub
import app.event.LoginInfoLiveData
import app.event.UiState
import app.network.ApiGateway
import app.ui.base.BaseViewModel
import app.util.ApiCallHelper
import app.util.ioAsync
import app.util.launchWithTryCatch
import com.symero.SymeRoApplication
import com.symero.spi.model.LoginInfo
import com.symero.spi.model.LoginOutReq

class SettingViewModel : BaseViewModel() {
    private val resultHolder = EventHub()
    val loginInfoLiveData: MutableLiveData<LoginInfo> by lazy {
        MutableLiveData<LoginInfo>()
    }
    val logOutLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * Exposes the states pushed by startLoading and stopLoading.
     */
    fun getResultFlow(): LoginInfoLiveData<UiState> = resultHolder.getEvents

    fun refreshLoginInfo() {
        // Publishes the first stored record; when the repository is empty, the previous value
        // stays.
        AppConfigs.getLoginInfoRepository().findFirst()?.let {
            loginInfoLiveData.value = it
        }
    }

    fun startLogOut() {
        launchWithTryCatch {
            startLoading()
            val deferred = ioAsync {
                val dto = ApiCallHelper.response(ApiGateway.userService.logOut(LoginOutReq()))
                if (dto.isCodeOk) {
                    SymeRoApplication.instance.logout()
                }
                dto
            }
            // await rethrows any failure from the IO block, and the finally block ends loading on
            // both paths.
            try {
               val dto =  deferred.await()
                logOutLiveData.value = dto.isCodeOk
            } catch (e: Exception) {
                e.printStackTrace()
                errorEvents.value = e
            } finally {
                stopLoading()
            }
        }
    }

    fun startLoading() {
        resultHolder.startLoading()
    }

    fun stopLoading() {
        resultHolder.stopLoading()
    }
}
