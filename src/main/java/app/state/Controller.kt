/*
 * Exposes start and stop, and each throws NullPointerException whenever it is called.
 */
package app.state

class Controller {
	fun start() {
		throw NullPointerException()
	}
	
	fun stop() {
		throw NullPointerException()
	}
}
