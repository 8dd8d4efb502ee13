/*
 * Runs a repeating user-worth check as the JobScheduler job with id 2. runJobNow queues an
 * immediate run and scheduleTimer queues one after the configured interval; both cancel any
 * pending job 2 first, so only one is ever queued. onStartJob works only when a login record
 * exists: it fetches the user's worth on an IO coroutine and reports the named event when the
 * server asks. Its finally block re-arms the timer and finishes the job, which makes the check
 * repeat. Without a login record the job ends at once and nothing is rescheduled, so the cycle
 * stops.
 */
package com.symero.service

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import com.symero.SymeRoApplication
import com.symero.spi.model.ConfModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import app.dao.meta.AppConfigs
import app.network.ApiGateway
import app.util.ApiCallHelper
import app.util.ioAsync
import app.util.launchWithTryCatch
import app.event.report.EventLogger
import app.game.Analytics

class UserWorthService : JobService(), CoroutineScope by MainScope() {

    override fun onCreate() {
        super.onCreate()
    }

    override fun onDestroy() {
        // Cancels coroutines launched from this service's MainScope, including a request still in
        // flight.
        cancel()
        super.onDestroy()
    }

    override fun onStartJob(params: JobParameters?): Boolean {
        Analytics.logDebug("onStartJob()", "user_worth")
        if (AppConfigs.getLoginInfoRepository().findFirst() != null) {
            launchWithTryCatch {
                try {
                    val apiResp = ioAsync {
                        ApiCallHelper.execute(
                            ApiGateway.userService.getUserWorth()
                        )
                    }.await()
                    // An event is reported only when the flag is set and the name is non-blank.
                    if (apiResp.needReport) {
                        val eventName = apiResp.eventName
                        if (!eventName.isNullOrBlank()) {
                            EventLogger.reportByName(eventName)
                        }
                    }
                } catch (e: Exception) {
                    // A failed request is only printed; finally still reschedules, so one failure
                    // does not end the cycle.
                    e.printStackTrace()
                } finally {
                    // The next check is scheduled whatever the outcome
                    scheduleTimer()
                    // false asks for no retry, since scheduleTimer has already queued the next
                    // run.
                    jobFinished(params, false)
                }
            }
            // The request runs on after this returns; the job ends at jobFinished.
            return true
        }
        // No work is pending and no new run is queued, so checks stop until runJobNow or
        // scheduleTimer is called again.
        return false
    }

    /**
     * The job is not retried when the system stops it, and the coroutine is not cancelled here.
     */
    override fun onStopJob(params: JobParameters?) = false

    companion object {

        fun runJobNow() {
            val context = SymeRoApplication
            val mJobScheduler =
                context.instance.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            val mServiceComponent = ComponentName(
                context.instance, UserWorthService::class.java
            )
            mJobScheduler.cancel(2)

            Analytics.logDebug("executeJob()", "user_worth")
            val builder = JobInfo.Builder(2, mServiceComponent)
            // Zero latency and a zero deadline ask the scheduler to start the job right away.
            builder.setMinimumLatency(0)
            builder.setOverrideDeadline(0)
            builder.setRequiredNetworkType(
                JobInfo.NETWORK_TYPE_ANY
            )
            mJobScheduler.schedule(builder.build())
        }

        /**
         * A missing config or a value of 0 or less gives 15 * 60 * 1000 = 900000 ms; a positive
         * configured value is used as given, in milliseconds.
         */
        fun getCheckInterval(): Long {
            val model: ConfModel? = AppConfigs.getConfRepository().findFirst()
            return if (model != null && model.userWorthCheckMillionSeconds > 0) {
                model.userWorthCheckMillionSeconds
            } else {
                15 * 60 * 1000L
            }
        }

        fun scheduleTimer() {
            val context = SymeRoApplication
            val mJobScheduler =
                context.instance.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            val mServiceComponent = ComponentName(
                context.instance, UserWorthService::class.java
            )
            mJobScheduler.cancel(2)

            val interval = getCheckInterval()
            Analytics.logDebug(String.format("startTimer(%s)", interval), "user_worth")
            val builder = JobInfo.Builder(2, mServiceComponent)
            // Equal latency and deadline give a fixed delay; once the deadline passes, the job
            // runs even if the network requirement is unmet.
            builder.setMinimumLatency(interval)
            builder.setOverrideDeadline(interval)
            builder.setRequiredNetworkType(
                JobInfo.NETWORK_TYPE_ANY
            )
            mJobScheduler.schedule(builder.build())
        }
    }
}
