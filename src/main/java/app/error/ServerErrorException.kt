/*
 * API exception that keeps the server's code, message and optional BaseRes response for callers.
 */
package app.error

import com.symero.spi.model.BaseRes

class ServerErrorException(
    val code: Int,
    val errorMsg: String,
    val response: BaseRes<*>? = null,
) : ApiException(code, errorMsg)
