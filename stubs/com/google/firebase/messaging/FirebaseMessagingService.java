// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (the push service can't be
// reached here): a plain Service whose callbacks do nothing until a subclass overrides them; no
// message or token arrives unless something on this machine calls them.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onDeletedMessages() {
    }

    public void onNewToken(String token) {
    }

    public void onSendError(String msgId, Exception exception) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
