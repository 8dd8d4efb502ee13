/*
 * Carries the chosen platform, and data-class equality compares requests by that platform.
 */
package app.login

data class LoginTokenReq(val loginPlatform: LoginPlatform) {
}
