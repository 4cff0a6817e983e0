// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging): a plain service
// stand-in. No message arrives from Google; a message handed to deliver() (by the app's own code
// or a test) reaches onMessageReceived as a push would.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    /**
     * Hands a message to this service as if it had been pushed.
     */
    public final void deliver(RemoteMessage remoteMessage) {
        onMessageReceived(remoteMessage);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
