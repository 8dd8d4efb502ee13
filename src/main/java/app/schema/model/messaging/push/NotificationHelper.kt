/*
 * Builds a notification from the push's title and body and posts it on the channel the push names,
 * or on a default channel. It is posted under an id taken from the message id's hash, and tapping
 * it sends the given intent and removes it.
 */
package app.schema.model.messaging.push

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import com.symero.SymeRoApplication
import com.symero.service.push.PushModel
import games.money.free.rewards.lucky.dice.R

/**
 * Shows a push message as a local notification; a click sends the given PendingIntent.
 */
object NotificationHelper {

    private const val DEFAULT_CHANNEL_ID = "pushChannelId"

    fun showNotification(pushModel: PushModel, pendingIntent: PendingIntent) {
        val context = SymeRoApplication.instance
        // Without a NotificationManager nothing is shown and no error is raised.
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return
        val channelId = pushModel.channelId ?: DEFAULT_CHANNEL_ID
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels are required from Android O; creating one again with an existing id keeps
            // its current importance. The id also serves as the name users see.
            manager.createNotificationChannel(
                NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH)
            )
            Notification.Builder(context, channelId)
        } else {
            @Suppress("DEPRECATION")
            Notification.Builder(context)
        }
        // The small icon is required for the notification to show; the title and body are taken as
        // the push gives them.
        val notification = builder
            .setSmallIcon(R.drawable.icon_dice)
            .setContentTitle(pushModel.title)
            .setContentText(pushModel.body)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        // Messages with the same messageId replace each other.
        manager.notify(pushModel.messageId.hashCode(), notification)
    }
}
