/*
 * Exposes a sync adapter binder to the Android sync framework through a bound service. The adapter
 * is created on the first bind and kept in a static field, so later binds return the same binder.
 * A sync request reaches onPerformSync, which calls syncContacts and ignores cancellation.
 */
package com.solrevik.button.network.services.contacts;

import android.accounts.Account;
import android.accounts.OperationCanceledException;
import android.app.Service;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.IBinder;

public class ContactsSyncAdapterService extends Service {
    private static SyncAdapter syncAdapter = null;

    @Override
    public IBinder onBind(Intent arg0) {
        return getSyncAdapter().getSyncAdapterBinder();
    }

    private SyncAdapter getSyncAdapter() {
        if (syncAdapter == null) {
            syncAdapter = new SyncAdapter(this);
        }
        return syncAdapter;
    }

    private static class SyncAdapter extends AbstractThreadedSyncAdapter {
        SyncAdapter(Context context) {
            // The true flag enables auto-initialize, so the base class handles initialization sync
            // requests by marking the account syncable.
            super(context, true);
        }

        @Override
        public void onPerformSync(Account account, Bundle extras, String authority,
                                  ContentProviderClient provider, SyncResult syncResult) {
            try {
                syncContacts();
            } catch (OperationCanceledException e) {
                // Cancelled sync is ignored
            }
        }
    }

    private static void syncContacts() throws OperationCanceledException {
        // No sync work is performed
    }
}
