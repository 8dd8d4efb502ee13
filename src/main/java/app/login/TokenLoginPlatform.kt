/*
 * Another stateless singleton case of the sealed LoginPlatform hierarchy.
 */
package app.login

object TokenLoginPlatform : LoginPlatform() {
}
