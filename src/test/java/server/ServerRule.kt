/*
 * Each test gets a cleared store and its own started server in before(), which is stopped in
 * after(). The lateinit server field can be read only once before() has run.
 */
package server

import app.dao.meta.AppConfigs
import org.junit.rules.ExternalResource

/**
 * A test's own game server stand-in: before the test the store is cleared (its repositories outlive one
 * test's application in the test JVM, so each test starts without a user) and the app is pointed at a
 * new server, which stops after the test.
 */
class ServerRule(private val seed: Long = 7L) : ExternalResource() {

    lateinit var server: GameServer

    override fun before() {
        AppConfigs.clearAll()
        server = GameServer.start(seed = seed).also { it.pointAppHere() }
    }

    override fun after() = server.stop()
}
