package app.api

import com.symero.spi.model.BaseRes
import com.symero.spi.model.Content
import com.symero.spi.model.NothingDataModel
import com.symero.spi.model.UploadPushTokenReq

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The calls on the plain client (ApiGateway.apiService): JSON and multipart bodies go out as they
 * are, with no encryption.
 */
interface ApiService {

    @POST("push/token")
    fun uploadPushToken(@Body req: UploadPushTokenReq): Call<BaseRes<NothingDataModel>>

    /** Form parts file, userName, userToken, width, height, uid; the answer holds the image URL. */
    @POST("upload/image")
    fun uploadImage(@Body body: MultipartBody): Call<BaseRes<Content>>
}
