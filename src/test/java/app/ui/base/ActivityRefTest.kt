/*
 * Checks that creating an ActivityRef screen while the application still reports needsRestart()
 * exits the process and leaves an alarm whose intent opens StarMainActivity. A temporary security
 * manager turns the exit into a thrown ExitCalled, so the test JVM lives on to inspect the alarm,
 * and the previous manager is put back in every case.
 */
package app.ui.base

import android.app.AlarmManager
import android.content.Context
import com.symero.SymeRoApplication
import com.symero.activity.launch.StarMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActivityRefTest {

    class Screen : ActivityRef()

    private class ExitCalled : SecurityException()

    @Test
    fun aScreenThatTheSystemRestoresWithoutTheLauncherRestartsFromTheLauncher() {
        val app = RuntimeEnvironment.getApplication() as SymeRoApplication
        assertTrue(app.needsRestart())
        val old = System.getSecurityManager()
        System.setSecurityManager(object : SecurityManager() {
            // Every other permission is allowed, and that includes putting the old manager back in
            // the finally block.
            override fun checkPermission(perm: java.security.Permission?) {}
            override fun checkExit(status: Int) = throw ExitCalled()
        })
        try {
            Robolectric.buildActivity(Screen::class.java).create()
            throw AssertionError("the process went on")
        } catch (e: ExitCalled) {
        } finally {
            System.setSecurityManager(old)
        }
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        val restart = shadowOf(alarms.nextScheduledAlarm!!.operation).savedIntent
        assertEquals(StarMainActivity::class.java.name, restart.component!!.className)
    }
}
