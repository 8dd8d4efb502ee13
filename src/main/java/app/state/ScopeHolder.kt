/*
 * Abstract base that makes subclasses coroutine scopes; each subclass must supply
 * coroutineContext.
 */
package app.state

import kotlinx.coroutines.CoroutineScope

abstract class ScopeHolder: CoroutineScope
