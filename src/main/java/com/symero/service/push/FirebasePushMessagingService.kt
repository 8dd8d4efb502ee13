/*
 * Receives Firebase Cloud Messaging callbacks and logs each one under the karma_push tag. A
 * message that carries a notification part is copied into a PushModel and shown through
 * NotificationHelper, together with a PendingIntent that starts LuckyTimePushClickService when the
 * notification is tapped. A data-only message is logged but shows nothing. A new registration
 * token first triggers a topic subscription, and then, if it is non-blank, is wrapped in
 * UploadPushTokenTask and handed to BackgroundExecutor.runOnWorkThread.
 */
package com.symero.service.push

import android.app.PendingIntent
import android.content.Intent
import app.event.report.EventLogger
import app.game.Analytics
import app.schema.model.messaging.push.NotificationHelper
import app.schema.model.messaging.push.TopicSubscriber
import app.common.BackgroundExecutor
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.symero.SymeRoApplication

class FirebasePushMessagingService : FirebaseMessagingService() {

    /**
     * Only logs the callback; the deleted messages are not recovered here.
     */
    override fun onDeletedMessages() {
        super.onDeletedMessages()
        Analytics.logDebug("FirebaseMessagingService#onDeletedMessages()", "karma_push")
    }

    /**
     * 有推送过来的时候
     * 当一条新消息从 Firebase Cloud Messaging server(接口)到达时，将会调用此方法。
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage?) {
        Analytics.logDebug("onMessageReceived From: " + remoteMessage?.from, "karma_push")
        // The receive event is reported before any null check, so it is counted for every
        // callback, including one whose message is null.
        EventLogger.reportByName("push_receive")

        if (remoteMessage != null) {
            if (!remoteMessage.data.isNullOrEmpty()) {
                Analytics.logDebug("onMessageReceived Message data payload: " + remoteMessage.data, "karma_push")
            }
        }

        if (remoteMessage != null) {
            // Only the notification block decides whether anything is shown, so a message with a
            // data payload but no notification part stops after the log above.
            val notification = remoteMessage.notification
            if (notification != null) {
                Analytics.logDebug("onMessageReceived Message Notification Body: ${notification.body}", "karma_push")

                // A missing message id becomes an empty string because PushModel.messageId is
                // non-null. Title, body and channel id pass through as they are, and pushId and
                // image keep their defaults.
                val pushModel = PushModel(
                    messageId = remoteMessage.messageId ?: "",
                    title = notification.title,
                    body = notification.body,
                    channelId = notification.channelId,
                )

                // Each notification gets its own request code, so each has its own
                // FLAG_ONE_SHOT PendingIntent that can be sent once.
                val pendingIntent = PendingIntent.getService(
                    SymeRoApplication.instance,
                    System.currentTimeMillis().toInt(),
                    Intent(SymeRoApplication.instance, LuckyTimePushClickService::class.java),
                    PendingIntent.FLAG_ONE_SHOT
                )

                NotificationHelper.showNotification(pushModel = pushModel, pendingIntent = pendingIntent)
            }
        }
    }


    /**
     * 当上传令牌，或 Firebase 服务器令牌发生变化时，调用此方法
     */
    override fun onNewToken(token: String?) {
        super.onNewToken(token)
        Analytics.logDebug("onNewToken Refreshed token: $token", "karma_push")

        // The topic subscription runs before the blank check, so it also happens when the token is
        // null or blank.
        TopicSubscriber.subscribeTopic("/topics/game_active_users")

        if (token.isNullOrBlank()) {
            return
        }

        // Saving and uploading the token is done by UploadPushTokenTask on the work thread instead
        // of inside this callback.
        BackgroundExecutor.runOnWorkThread(UploadPushTokenTask(token))
    }

    /**
     * A send error is only logged at error level with the message id and exception text; nothing
     * is retried.
     */
    override fun onSendError(msgId: String?, exception: Exception?) {
        super.onSendError(msgId, exception)
        Analytics.logError(
            "FirebaseMessagingService#onSendError(${msgId}, ${exception?.message})",
            "karma_push"
        )
    }
}
