/*
 * A function object that, when invoked, saves the push token locally and then enqueues its upload
 * request through ApiCallHelper. FirebasePushMessagingService hands it to the background executor.
 */
package com.symero.service.push

import karma.app.LocalPrefs
import app.network.ApiGateway
import app.util.ApiCallHelper
import com.symero.spi.model.UploadPushTokenReq

class UploadPushTokenTask(private val token: String) : () -> Unit {
    override fun invoke() {
        uploadPushToken()
    }

    private fun uploadPushToken() {
        // The token is stored locally before the request is queued, so it is kept even if the
        // upload later fails.
        LocalPrefs.savePushToken2(token)
        ApiCallHelper.enqueue(ApiGateway.apiService.uploadPushToken(UploadPushTokenReq(token)))
    }
}
