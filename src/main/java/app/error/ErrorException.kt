/*
 * API exception that passes a caller-supplied code and message straight through.
 */
package app.error

class ErrorException(code: Int, errorMsg: String) : ApiException(code, errorMsg)
