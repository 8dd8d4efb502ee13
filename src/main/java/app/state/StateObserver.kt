package app.state

import androidx.lifecycle.Observer

/**
 * An Observer kept as a named instance, so the owner that adds it with observeForever can remove
 * the same instance again.
 */
abstract class StateObserver<T> : Observer<T>
