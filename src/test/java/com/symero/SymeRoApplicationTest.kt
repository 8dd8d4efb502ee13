package com.symero

import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SymeRoApplicationTest {

    @Test
    fun theManifestsApplicationAsksForARestartUntilTheLauncherIsCreated() {
        val app = RuntimeEnvironment.getApplication() as SymeRoApplication
        assertSame(app, SymeRoApplication.instance)
        assertTrue(app.needsRestart())
        app.onLauncherCreate()
        assertFalse(app.needsRestart())
    }
}
