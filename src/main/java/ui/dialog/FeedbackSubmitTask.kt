/*
 * Packs a rating and an Editable into a no-argument function that, once invoked, sends them as a
 * FeedbackReq through ApiCallHelper.
 */
package ui.dialog

import android.text.Editable
import app.network.ApiGateway
import app.util.ApiCallHelper
import com.symero.spi.model.FeedbackReq

class FeedbackSubmitTask(private val rating: Int, private val content: Editable) :
    () -> Unit {
    override fun invoke() {
        submit()
    }

    private fun submit() {
        // The Editable is read here, so the request holds the text as it is when the task runs,
        // not when the task was created.
        val req = FeedbackReq(rating, content.toString())
        ApiCallHelper.call(ApiGateway.userService.submitFeedback(req))
    }
}
