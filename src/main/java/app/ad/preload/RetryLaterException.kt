/*
 * Carries the given code; the thirty-second wait is only stated in the message, not enforced.
 */
package app.ad.preload

import app.error.ApiException

class RetryLaterException(errorCode: Int) : ApiException(errorCode, "should attempt to make another request after 30 seconds")
