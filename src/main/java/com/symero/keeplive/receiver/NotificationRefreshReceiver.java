/*
 * Handles the refresh button of the keep-alive notification. On action_refresh_start it logs a
 * click and advances the stored index through NotificationBuilder.notifications, wrapping at the
 * end. It then saves the index and the chosen model's action in LocalPrefs and rebuilds the
 * notification at that index.
 */
package com.symero.keeplive.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.symero.spi.model.NotificationModel;

import app.event.report.EventLogger;

import karma.app.LocalPrefs;

import app.base.keeplive.notification.NotificationBuilder;

import java.util.List;

/**
 * 通知栏刷新操作接收
 *
 */
public class NotificationRefreshReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        if (TextUtils.equals(intent.getAction(), "action_refresh_start")) {
            EventLogger.reportByName("push_refresh_click");
            int notificationIndex = LocalPrefs.INSTANCE.getInt2("key_notification_index", 0);
            List<NotificationModel> notifications = NotificationBuilder.notifications;
            // Wraps back to 0 after the last entry. With 3 notifications, a stored 1 becomes 2,
            // while a stored 2, or any larger value, becomes 0.
            if (notificationIndex < notifications.size() - 1) {
                notificationIndex = notificationIndex + 1;
            } else {
                notificationIndex = 0;
            }

            // 存储Index
            LocalPrefs.INSTANCE.putInt2("key_notification_index", notificationIndex);

            // The action is stored next to the index, so later readers of key_notification_action
            // see the action of the entry now shown.
            LocalPrefs.INSTANCE.putString2("key_notification_action", notifications.get(notificationIndex).getAction());

            NotificationBuilder.refresh(context, notificationIndex, true);
        }
    }
}
