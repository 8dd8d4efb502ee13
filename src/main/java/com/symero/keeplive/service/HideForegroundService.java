/*
 * On each start, enters the foreground with a notification built from the keep-alive provider,
 * then after 2000 ms removes the notification and stops itself. Tapping the notification sends an
 * intent with the CLICK_NOTIFICATION action to NotificationClickReceiver.
 */
package com.symero.keeplive.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.symero.keeplive.receiver.NotificationClickReceiver;

import app.base.keeplive.KeepLiveManager;
import app.base.keeplive.notification.NotificationBuilder;

/**
 * 启动后以前台服务方式显示通知，2 秒后停止前台并结束自身
 */
public class HideForegroundService extends Service {
    public Handler handler;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service only runs through start commands.
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        startForegroundNotice();

        // The Handler is created on the first start and reused. It uses the looper of the thread
        // running onStartCommand, so the delayed stop runs on that thread as well.
        if (handler == null) {
            handler = new Handler();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopForeground(true);
                stopSelf();
            }
        }, 2000);
        // START_NOT_STICKY means the system does not recreate the service after killing it, which
        // suits a service that ends itself anyway.
        return Service.START_NOT_STICKY;
    }

    /**
     * 存在通知提供者时，以点击广播为跳转意图构建通知并进入前台
     */
    public final void startForegroundNotice() {
        // Without a provider, no notification is built and the service never enters the
        // foreground, but the delayed stop posted in onStartCommand still runs.
        if (KeepLiveManager.notificationProvider != null) {
            Intent clickIntent = new Intent(getApplicationContext(), NotificationClickReceiver.class);
            clickIntent.setAction("CLICK_NOTIFICATION");
            startForeground(-1103,
                    NotificationBuilder.build(this, KeepLiveManager.notificationProvider.getTitle(), KeepLiveManager.notificationProvider.getContent(),
                            KeepLiveManager.notificationProvider.getSmallIcon(), clickIntent));
        }
    }

}
