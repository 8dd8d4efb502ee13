/*
 * On a CLICK_NOTIFICATION broadcast, logs a push_keep_click event and forwards the context and
 * intent to the keep-alive notification provider's click handler, when both the provider and its
 * handler are set.
 */
package com.symero.keeplive.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.event.report.EventLogger;

import app.base.keeplive.KeepLiveManager;
import app.base.keeplive.notification.NotificationProvider;

public final class NotificationClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if (action.equals("CLICK_NOTIFICATION")) {
            // Other actions are ignored. The event is logged even when there is no handler to act
            // on the click.
            EventLogger.reportByName("push_keep_click");
            final NotificationProvider provider = KeepLiveManager.notificationProvider;
            if (provider != null && provider.getClickHandler() != null) {
                KeepLiveManager.notificationProvider.getClickHandler().onClick(context, intent);
            }
        }
    }
}
