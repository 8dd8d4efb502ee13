/*
 * Stateless singleton case of the sealed LoginPlatform hierarchy.
 */
package app.login

object GuestLoginPlatform : LoginPlatform() {
}
