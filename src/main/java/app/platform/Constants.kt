/*
 * Supplies a fixed identifier string; every call returns the same literal.
 */
package app.platform

class Constants {
	fun identifier(): String {
		return ",kiag"
	}
}
