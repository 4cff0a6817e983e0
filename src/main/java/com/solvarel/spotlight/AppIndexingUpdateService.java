/*
 * Background job that rebuilds the on-device contact index. enqueue schedules work with job id 1.
 * onCreate field-injects the Indexer. onHandleWork runs on the JobIntentService worker thread,
 * where blocking is allowed.
 */
package com.solvarel.spotlight;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.JobIntentService;

import com.solvarel.di.VeonDagger;

public class AppIndexingUpdateService extends JobIntentService {

    Indexer indexer;

    public static void enqueue(Context context) {
        // JobIntentService expects one job id per service class, so every enqueue must keep using
        // 1.
        enqueueWork(context, AppIndexingUpdateService.class, 1, new Intent());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Injection must finish before onHandleWork reads indexer.
        VeonDagger.getInstance(this).get(AppIndexingComponent.class).inject(this);
    }

    @Override
    protected void onHandleWork(Intent intent) {

        // Clear the index first, then re-index every contact
        indexer.removeAllContacts()
                .andThen(indexer.indexAllContacts())
                .await();
    }
}
