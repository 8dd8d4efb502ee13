/*
 * Carries an optional StateListener and Controller in mutable fields. Companion functions read
 * these fields as Java statics, and dispatch throws NullPointerException.
 */
package app.state

class StateHolder {
	var listener: StateListener? = null
	var handler: Controller? = null
	
	fun dispatch() {
		throw NullPointerException()
	}
	
	companion object {
		@JvmStatic
		fun getHandler(holder: StateHolder): Controller? {
			return holder.handler
		}
		
		@JvmStatic
		fun getListener(holder: StateHolder): StateListener? {
			return holder.listener
		}
	}
}
