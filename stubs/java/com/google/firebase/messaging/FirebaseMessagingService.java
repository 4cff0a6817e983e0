// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging): a plain service
// stand-in; no messages arrive from a server, onMessageReceived runs only when a caller invokes it.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
