/*
 * Load failure carrying a platform error code under a fixed message.
 */
package app.ad.preload

import app.error.ApiException

open class AdErrorCode(errorCode: Int) : ApiException(errorCode, "ad load fail")
