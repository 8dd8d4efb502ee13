package com.symero.service

import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.Context
import app.launch.LaunchPath
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import server.ServerRule

/** The user-worth job that home schedules: it reports the event that the server names. */
@RunWith(RobolectricTestRunner::class)
class UserWorthServiceTest {

    @get:Rule
    val running = ServerRule()
    private val server get() = running.server

    /** Runs the pending job as the system does, until it has scheduled its next run. */
    private fun runWorthJob() {
        val scheduler = RuntimeEnvironment.getApplication().getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        val job = scheduler.getPendingJob(2)!!
        val service = Robolectric.buildService(Class.forName(job.service.className).asSubclass(JobService::class.java)).create().get()
        // the job runs on while its request is out, and says when it is done
        assertTrue(service.onStartJob(null))
        assertTrue(LaunchPath.awaitMain { scheduler.getPendingJob(2) !== job })
        assertTrue(shadowOf(service).isJobFinished)
    }

    private fun reported(event: String) = ShadowLog.getLogsForTag("AppEventsLogger").count { it.msg.startsWith("$event ") }

    @Test
    fun reportsTheEventThatTheServerNamesAndNothingWhenItSaysNo() {
        LaunchPath.homeAsNewGuest()
        server.worthEvent = "worth_level_2"
        runWorthJob()
        assertEquals(1, reported("worth_level_2"))

        server.worthEvent = null
        runWorthJob()
        assertEquals(1, reported("worth_level_2"))
        assertEquals(2, server.requests("user/worth").size)
    }
}
