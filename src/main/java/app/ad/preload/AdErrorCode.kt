package app.ad.preload

import app.error.ApiException2

/**
 * Carries the numeric load-failure code with a fixed message.
 */
open class AdErrorCode(errorCode: Int) : ApiException2(errorCode, "ad load fail")
