/*
 * Sends each named event, with an optional bundle, to both the Facebook app-events logger and
 * Firebase Analytics. Both loggers are built lazily from the application instance on first use. A
 * failure in one sink is caught and printed, so the other sink still receives the event.
 */
package app.event.report

import android.os.Bundle
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.symero.SymeRoApplication

object AnalyticsLogger {

    /**
     * Creation waits until first use, so SymeRoApplication.instance must be set before the first
     * event is logged.
     */
    @get:JvmName("facebookLoggerLazy")
    private val facebookLogger by lazy { AppEventsLogger.newLogger(SymeRoApplication.instance) }
    @get:JvmName("firebaseLoggerLazy")
    private val firebaseLogger by lazy { FirebaseAnalytics.getInstance(SymeRoApplication.instance) }


    fun logEvent(eventType: String, bundle: Bundle?) {

        // 上报 Facebook
        try {
            getFacebookLogger().logEvent(eventType, bundle)
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        // 上报 Firebase
        try {
            getFirebaseLogger().logEvent(eventType, bundle)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }


    fun getFacebookLogger(): AppEventsLogger {
        return facebookLogger
    }

    fun getFirebaseLogger(): FirebaseAnalytics {
        return firebaseLogger
    }

}
