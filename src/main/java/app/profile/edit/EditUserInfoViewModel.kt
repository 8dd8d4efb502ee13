/*
 * Backs a profile editing screen. It loads the stored login record into loginInfoLiveData, applies
 * each field edit to that in-memory copy, and after every edit compares the copy with the stored
 * record to publish whether anything differs. submitEditInfo sends the edited fields to the
 * profile endpoint on an IO task, stores the returned record and signals uploadSuccessEvent.
 * uploadCommentImage uploads a local image as multipart form data and passes the returned URL into
 * the avatar edit. refresh has to run before any edit, because the edit methods report
 * NotLoggedInException while loginInfoLiveData is empty.
 */
package app.profile.edit

import com.symero.spi.model.BaseRes
import com.symero.spi.model.CommentImgReq
import com.symero.spi.model.Content
import com.symero.spi.model.EditProfileReq
import com.symero.spi.model.LoginInfo

import androidx.lifecycle.MutableLiveData

import retrofit2.Call

import app.ui.base.BaseViewModel
import app.event.EventHub
import app.event.LoginInfoLiveData
import app.event.UiState
import app.game.Analytics
import app.glide.ImageSizeReader
import app.util.ApiCallHelper
import app.util.ioAsync
import app.util.launchWithTryCatch
import app.dao.meta.AppConfigs
import app.error.NotLoggedInException
import app.network.ApiGateway

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import java.io.File
import java.net.URLEncoder

class EditUserInfoViewModel : BaseViewModel() {

    /**
     * Emits the loading UiState events that getLoadingStatus exposes; beginLoading and endLoading
     * drive it, and both network methods pair them through finally.
     */
    private val loadingState = EventHub()

    val loginInfoLiveData: MutableLiveData<LoginInfo> by lazy {
        MutableLiveData<LoginInfo>()
    }

    /**
     * Holds the latest isInfoChanged result and stays unset until the first edit that passes both
     * login checks.
     */
    val hasChangesLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * Set to true only after a profile submit has completed and its result has been stored.
     */
    val uploadSuccessEvent: LoginInfoLiveData<Boolean> by lazy {
        LoginInfoLiveData<Boolean>()
    }

    fun getLoadingStatus(): LoginInfoLiveData<UiState> = loadingState.getEvents

    fun beginLoading() = loadingState.startLoading()

    fun endLoading() = loadingState.stopLoading()

    /**
     * Replaces the edited copy with whatever the repository holds, so unsaved edits are dropped. A
     * null result leaves every edit method reporting NotLoggedInException.
     */
    fun refresh() {
        launchWithTryCatch {
            val userData = AppConfigs.getLoginInfoRepository().findFirst()

            loginInfoLiveData.value = userData
        }
    }

    /**
     * Each update method follows the same order: require a loaded copy and a stored record, write
     * the field into the copy in place, reassign the same object so observers fire, then recompute
     * the change flag against the stored record.
     */
    fun updateName(name: String) {
        val lit = loginInfoLiveData.value
        if (lit == null) {
            errorEvents.value = NotLoggedInException()
            return
        }
        val u = AppConfigs.getLoginInfoRepository().findFirst()
        if (u == null) {
            errorEvents.value = NotLoggedInException()
            return
        }
        lit.name = name
        loginInfoLiveData.value = lit
        hasChangesLiveData.value = isInfoChanged(lit, u)
    }

    fun updateAvatar(avatar: String) {
        val lit = loginInfoLiveData.value
        if (lit == null) {
            errorEvents.value = NotLoggedInException()
            return
        }
        val u = AppConfigs.getLoginInfoRepository().findFirst()
        if (u == null) {
            errorEvents.value = NotLoggedInException()
            return
        }
        lit.avatar = avatar
        loginInfoLiveData.value = lit
        hasChangesLiveData.value = isInfoChanged(lit, u)
    }

    fun updatePhoneNumber(phoneNumber: String) {
        val lit = loginInfoLiveData.value
        if (lit == null) {
            errorEvents.value = NotLoggedInException()
            return
        }
        val u = AppConfigs.getLoginInfoRepository().findFirst()
        if (u == null) {
            errorEvents.value = NotLoggedInException()
            return
        }
        lit.phoneNumber = phoneNumber
        loginInfoLiveData.value = lit
        hasChangesLiveData.value = isInfoChanged(lit, u)
    }

    fun updateEmail(email: String) {
        val lit = loginInfoLiveData.value
        if (lit == null) {
            errorEvents.value = NotLoggedInException()
            return
        }
        val u = AppConfigs.getLoginInfoRepository().findFirst()
        if (u == null) {
            errorEvents.value = NotLoggedInException()
            return
        }
        lit.email = email
        loginInfoLiveData.value = lit
        hasChangesLiveData.value = isInfoChanged(lit, u)
    }

    /**
     * Name is compared directly, so only avatar, phone number and email treat null and empty as
     * equal. For example, avatar null against "" counts as unchanged.
     */
    fun isInfoChanged(i1: LoginInfo, i2: LoginInfo): Boolean {
        return (i1.name != i2.name)
                || ((i1.avatar ?: "") != (i2.avatar ?: ""))
                || ((i1.phoneNumber ?: "") != (i2.phoneNumber ?: ""))
                || ((i1.email ?: "") != (i2.email ?: ""))
    }

    /**
     * Sends all four fields of the current copy, whether they changed or not. The server's
     * returned record replaces the stored one, so later isInfoChanged calls compare against it.
     */
    fun submitEditInfo() {
        launchWithTryCatch {
            beginLoading()

            val deferred = ioAsync {

                val lit = loginInfoLiveData.value

                val editReq = EditProfileReq(
                    name = lit?.name,
                    avatar = lit?.avatar,
                    phoneNumber = lit?.phoneNumber,
                    email = lit?.email,
                )

                val api = ApiGateway.userService

                val apilr = api.editProfile(editReq)

                val userData = ApiCallHelper.execute(apilr)

                AppConfigs.getLoginInfoRepository().put(userData)

                userData
            }

            // Any exception thrown inside the IO task, from the request or from the repository
            // write, surfaces at await and goes to errorEvents.
            try {
                deferred.await()

                uploadSuccessEvent.value = true

            } catch (err: Exception) {
                err.printStackTrace()

                errorEvents.value = err
            } finally {
                endLoading()
            }
        }
    }

    /**
     * Only uploads the image and sets the avatar in the local copy; the profile is saved only when
     * submitEditInfo runs. A blank path or a bad image throws inside the IO task and therefore
     * reaches the catch below.
     */
    fun uploadCommentImage(imageFilePath: String) {
        launchWithTryCatch {
            beginLoading()

            val deferred = ioAsync {
                val apilr = uploadImage(imageFilePath)
                ApiCallHelper.execute(apilr)
            }

            try {
                val apic = deferred.await()

                // Also recomputes hasChangesLiveData, so a new avatar URL enables saving.
                updateAvatar(apic.imageUrl)
            } catch (err: Exception) {
                err.printStackTrace()

                errorEvents.value = err
            } finally {
                endLoading()
            }
        }
    }

    /**
     * Builds the request but does not execute it; the caller runs it through
     * ApiCallHelper.execute.
     */
    public fun uploadImage(imagePath: String): Call<BaseRes<Content>> {
        if (imagePath.isBlank()) {
            Analytics.logDebug("上传图片时，url不能为空")
            throw NullPointerException("image url not be null")
        }

        val imageFile = File(imagePath)
        // Bounds supply the width, height and MIME type; a null result stops the upload at the
        // check below.
        val imageOptions = ImageSizeReader.readBounds(imageFile.path)

        val loginInfo = AppConfigs.getLoginInfoRepository().findFirst()

        val params = CommentImgReq(
            file = imageFile,
            width = imageOptions?.outWidth,
            height = imageOptions?.outHeight,
            uid = loginInfo?.uid,
        )

        if (imageOptions == null || imageOptions.outMimeType.isNullOrEmpty()) {
            throw IllegalStateException("image is bad")
        }

        val builder = MultipartBody.Builder()

        builder.setType(MultipartBody.FORM)

        // The MIME type checked above becomes the file part's media type.
        val requestBody =
            params.file.asRequestBody(imageOptions.outMimeType.toMediaTypeOrNull())

        // the file name is read but the encoded path is sent as the part's file name
        params.file.name

        // URLEncoder turns '/' into %2F and spaces into '+', so /a b.jpg is sent as %2Fa+b.jpg.
        builder.addFormDataPart(
            "file",
            URLEncoder.encode(imagePath, "UTF-8"),
            requestBody
        )

        builder.addFormDataPart("userName", URLEncoder.encode(params.userName, "UTF-8"))
        builder.addFormDataPart("userToken", params.userToken)

        // Width and height parts are omitted when unknown or not positive; for example, a width of
        // 0 sends no width part.
        if (params.width != null && params.width!! > 0) {
            builder.addFormDataPart("width", params.width.toString())
        }
        if (params.height != null && params.height!! > 0) {
            builder.addFormDataPart("height", params.height.toString())
        }
        // uid is sent only when a stored login record with a uid exists.
        if (params.uid != null) {
            builder.addFormDataPart("uid", params.uid.toString())
        }

        val apiRequestParts = builder.build()

        return ApiGateway.apiService
            .uploadImage(apiRequestParts)
    }

}
