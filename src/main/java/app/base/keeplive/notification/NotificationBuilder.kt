package app.base.keeplive.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.symero.keeplive.receiver.NotificationClickReceiver
import com.symero.keeplive.receiver.NotificationRefreshReceiver
import com.symero.spi.model.NotificationModel
import games.money.free.rewards.lucky.dice.R
import karma.app.LocalPrefs

/**
 * Builds the keep-alive notification: one of the server's messages (ConfModel.notifications), with
 * its picture, a click that goes to NotificationClickReceiver and a refresh action that goes to
 * NotificationRefreshReceiver, which moves to the next message.
 */
object NotificationBuilder {

    const val NOTIFICATION_ID = 1103
    const val KEY_INDEX = "key_notification_index"
    const val KEY_ACTION = "key_notification_action"
    private const val CHANNEL_ID = "keepLiveChannelId"

    /** The messages that the notification shows in turn. */
    @JvmField
    var notifications: List<NotificationModel> = emptyList()

    /** The picture is that of the message at the stored index. */
    @JvmStatic
    fun build(context: Context, title: String?, content: String?, smallIcon: Int, clickIntent: Intent): Notification {
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager(context).createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW)
            )
            Notification.Builder(context, CHANNEL_ID)
        } else {
            @Suppress("DEPRECATION")
            Notification.Builder(context)
        }
        val refreshIntent = Intent(context, NotificationRefreshReceiver::class.java).setAction("action_refresh_start")
        return builder
            .setSmallIcon(smallIcon)
            .setContentTitle(title)
            .setContentText(content)
            .setLargeIcon(notifications.getOrNull(LocalPrefs.getInt2(KEY_INDEX, 0))?.getBitmap())
            .setContentIntent(PendingIntent.getBroadcast(context, 0, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT))
            .addAction(
                @Suppress("DEPRECATION")
                Notification.Action.Builder(
                    0, context.getString(R.string.notification_refresh),
                    PendingIntent.getBroadcast(context, 1, refreshIntent, PendingIntent.FLAG_UPDATE_CURRENT)
                ).build()
            )
            .build()
    }

    /**
     * Shows the message at [index]; an [ongoing] notification stays until the app removes it.
     */
    @JvmStatic
    fun refresh(context: Context, index: Int, ongoing: Boolean) {
        val message = notifications[index]
        val clickIntent = Intent(context, NotificationClickReceiver::class.java).setAction("CLICK_NOTIFICATION")
        val notification = build(context, message.title, message.body, R.drawable.icon_dice, clickIntent)
        if (ongoing) {
            notification.flags = notification.flags or Notification.FLAG_ONGOING_EVENT
        }
        manager(context).notify(NOTIFICATION_ID, notification)
    }

    private fun manager(context: Context) =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
}
