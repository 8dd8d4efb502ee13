/*
 * Base runtime exception for API errors, carrying the message as its text.
 */
package app.error

open class ApiException(code: Int, errorMsg: String) : RuntimeException(errorMsg)
