package com.solvarel.spotlight;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.appindexing.FirebaseAppIndex;

/**
 * Hands the indexing service's request to rebuild the on-device index (install, update, periodic refresh, lost
 * index) on to AppIndexingUpdateService, which rebuilds it from the contacts.
 */
public class AppIndexingUpdateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && FirebaseAppIndex.ACTION_UPDATE_INDEX.equals(intent.getAction())) {
            AppIndexingUpdateService.enqueue(context);
        }
    }
}
