/*
 * Data-class API exception holding its own errorMsg, separate from the fixed superclass message.
 */
package app.error

data class ForcedExitException(val errorMsg: String = "") : ApiException(-1, "unkown error")
