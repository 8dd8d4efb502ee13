/*
 * Sends a rating-only FeedbackReq when invoked, and RatingDialog runs it on a worker thread.
 */
package ui.dialog

import app.network.ApiGateway
import app.util.ApiCallHelper
import com.symero.spi.model.FeedbackReq

class RatingSubmitTask(private val rating: Float) : () -> Unit{
    override fun invoke() {
        submit()
    }

    private fun submit() {
        // Fractions are truncated, so 4.5 is sent as 4.
        val req = FeedbackReq(rating.toInt())
        ApiCallHelper.call(ApiGateway.userService.submitFeedback(req))
    }
}
