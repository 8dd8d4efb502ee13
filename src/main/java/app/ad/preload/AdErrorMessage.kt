/*
 * Load failure carrying a platform message under the fixed code -1.
 */
package app.ad.preload

import app.error.ApiException

open class AdErrorMessage(errorMsg: String) : ApiException(-1, errorMsg)
