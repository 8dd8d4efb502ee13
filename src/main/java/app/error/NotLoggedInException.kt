/*
 * API exception with code -1 signalling that no user is logged in.
 */
package app.error

class NotLoggedInException : ApiException(-1, "user not login")
