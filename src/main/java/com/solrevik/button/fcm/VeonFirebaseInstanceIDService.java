/*
 * On each Firebase token refresh, reports the refresh to analytics, starts
 * RegistrationIntentService to fetch and store the new token, and notifies the injected listener.
 */
package com.solrevik.button.fcm;

import com.google.firebase.iid.FirebaseInstanceIdService;
import com.solvarel.analytics.tracking.AnalyticsTracker;
import com.solvarel.di.VeonDagger;
import com.solvarel.listeners.Listener;

public class VeonFirebaseInstanceIDService extends FirebaseInstanceIdService {


    /**
     * Set by injection in onCreate and null before then.
     */
    Listener tokenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        VeonDagger
                .getInstance(this)
                .getAppComponent()
                .inject(this);
    }

    @Override
    public void onTokenRefresh() {
        AnalyticsTracker.INSTANCE.onTokenRefresh(getApplication());
        RegistrationIntentService.start(this);
        // startService returns at once, so the listener can fire before the new token is saved.
        tokenManager.onChanged();
    }
}
