/*
 * Handles a tap on a push notification. It is started when the PendingIntent built in
 * FirebasePushMessagingService is sent. On API 26 and above, onCreate first promotes it to a
 * foreground service. onHandleIntent then reports the click, and only when ForegroundTracker says
 * the app is in the background does it either launch StarMainActivity (if no activity is on the
 * stack) or bring the task of the current top activity to the front.
 */
package com.symero.service.push

import android.app.IntentService
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Build
import app.event.report.EventLogger
import app.game.Analytics
import app.home.ForegroundTracker
import com.symero.SymeRoApplication
import com.symero.activity.launch.StarMainActivity

class LuckyTimePushClickService : IntentService("pushClickServer") {


    /**
     * 创建通知渠道并将本服务切到前台
     */
    fun createForegroundNotification() {
        // NotificationChannel and the two-argument Notification.Builder need API 26, which is why
        // onCreate calls this method only behind the SDK_INT check.
        val channelId = "pushChannelId"
        val channel = NotificationChannel(
            channelId, "pushClick",
            NotificationManager.IMPORTANCE_HIGH
        )
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        // If the notification service cannot be obtained, the safe cast yields null and the method
        // returns without calling startForeground.
        notificationManager?.run {
            this.createNotificationChannel(channel)
            val notification =
                Notification.Builder(this@LuckyTimePushClickService, channelId).build()
            // Int.MIN_VALUE is passed as the foreground notification id; the notification carries
            // only its channel, with no title or text set.
            startForeground(Int.MIN_VALUE, notification)
        } ?: return
    }

    override fun onCreate() {
        super.onCreate()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Any exception from the channel or foreground setup is printed and swallowed, so the
            // service still goes on to handle its intent.
            try {
                createForegroundNotification()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The intent's extras are not read; every start is treated as one notification click.
     */
    override fun onHandleIntent(intent: Intent?) {
        Analytics.logInfo("PushClickReceiver->onReceive，进入", "karma_push")
        EventLogger.reportByName("push_click")

        // When the app is already in the foreground the click is only reported, and no activity is
        // launched or moved.
        if (!ForegroundTracker.isBackground) {
            Analytics.logDebug("app已经在前台了，忽略操作", "karma_push")
            return
        }

        // An empty activity stack leaves no task to reorder, so the main activity is started
        // through the application instead.
        if (ForegroundTracker.isActivityStackEmpty) {
            SymeRoApplication.instance.launchActivity(
                targetActivityClass = StarMainActivity::class.java
            )
        } else {
            // Relies on ForegroundTracker returning a top activity whenever the stack is
            // non-empty; a null here makes the !! operator throw NullPointerException.
            val activity = ForegroundTracker.getTopActivity()!!
            val taskId = activity.taskId
            val activityManager =
                SymeRoApplication.instance
                    .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // The whole existing task of that top activity is moved to the front rather than a new
            // activity being started, so its back stack is kept.
            activityManager.moveTaskToFront(taskId, 0x00000002)
        }
    }
}
