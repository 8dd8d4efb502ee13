package app.ad.preload

import app.error.ApiException2

/**
 * Carries a text message instead, and the code is always -1.
 */
open class AdErrorMessage(errorMsg: String) : ApiException2(-1, errorMsg)
