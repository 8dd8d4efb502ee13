/*
 * Checks three services of the application class under Robolectric: the needsRestart flag, which
 * clears once onLauncherCreate runs; photo URIs from the app's file provider; and the
 * ForegroundTracker that follows ActivityRef screens. The last test calls onLauncherCreate first
 * because, as ActivityRefTest shows, a screen created while a restart is pending exits the
 * process.
 */
package com.symero

import app.home.ForegroundTracker
import app.ui.base.ActivityRef
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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

    @Test
    fun aPhotoUriIsServedByTheAppsFileProviderFromTheCache() {
        val app = RuntimeEnvironment.getApplication() as SymeRoApplication
        val uri = app.createPhotoUri()
        assertEquals("content", uri.scheme)
        assertEquals("${app.packageName}.fileprovider", uri.authority)
        assertTrue(uri.path!!.startsWith("/photos/"))
    }

    @Test
    fun onCreateRegistersTheForegroundTrackerForTheAppsScreens() {
        SymeRoApplication.instance.onLauncherCreate()
        // setup() runs create, start and resume, so the screen is resumed before the tracker is
        // read.
        val screen = Robolectric.buildActivity(ActivityRef::class.java).setup().get()
        assertSame(screen, ForegroundTracker.getTopActivity())
        assertFalse(ForegroundTracker.isBackground)
    }
}
