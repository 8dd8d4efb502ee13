/*
 * Sealed root with no members; its subclasses only identify a login kind.
 */
package app.login

sealed class LoginPlatform {
}
