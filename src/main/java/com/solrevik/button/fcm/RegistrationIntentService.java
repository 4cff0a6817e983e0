/*
 * Fetches the Firebase instance ID token on IntentService's worker thread, saves it to preferences
 * with a ready flag, and then, if the current user is ready, asks ConnectionManager to send a
 * device-info update. Callers use start(), which queues an intent that onHandleIntent handles. Any
 * exception during the run is logged and swallowed.
 */
package com.solrevik.button.fcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.firebase.iid.FirebaseInstanceId;
import com.solrevik.button.ConnectionManager;
import com.solrevik.button.db.model.User;
import com.solrevik.button.db.model.callhistory.UserStore;
import com.solvarel.common.prefs.PrefsBatchEditor;
import com.solvarel.veon.BaseApplication;
import com.jaldatro.common.logging.Logger;

import kotlin.Unit;

public class RegistrationIntentService extends IntentService {

    public RegistrationIntentService() {
        super("RegIntentService");
    }

    /**
     * Only queues work: IntentService handles queued intents one at a time on its own worker
     * thread, so repeated calls run one after another.
     */
    public static void start(Context context) {
        context.startService(new Intent(context, RegistrationIntentService.class));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Logger.info("STARTED REGISTERING FOR GCM");

        try {
            String token = FirebaseInstanceId.getInstance().getToken();

            // A null or empty token ends the run before preferences are written, so any token
            // stored earlier is kept.
            if (TextUtils.isEmpty(token)) {
                Logger.tag("RegIntentService").info("GCM Registration Token is empty");
                return;
            }

            Logger.tag("RegIntentService").info("GCM Registration Token received");

            // The ready flag and the token are written together in one batch edit through
            // saveToken.
            BaseApplication.getPrefs().edit(editor -> saveToken(token, editor));

            // Status 2 marks the main user as ready
            User currentUser = UserStore.getCurrentUser();
            // The token is already saved at this point, so a null or not-ready user skips only the
            // device-info update.
            if (currentUser == null || currentUser.getStatus() != 2) {
                Logger.tag("RegIntentService").info("Main user item is null or not ready");
                return;
            }

            ConnectionManager.sendDeviceInfoUpdate(getApplicationContext());
        } catch (Exception e) {
            // Token fetch, save and update failures all land here, so the service never rethrows.
            Logger.error("Failed to complete token refresh");
            Logger.info(e);
        }
    }

    /**
     * Returns Unit so it can serve as the body of the Kotlin-typed lambda that edit takes.
     */
    private static Unit saveToken(String token, PrefsBatchEditor editor) {
        editor.putBoolean("GCM_TOKEN_READY", true);
        editor.putString("GCM", token);
        return Unit.INSTANCE;
    }
}
