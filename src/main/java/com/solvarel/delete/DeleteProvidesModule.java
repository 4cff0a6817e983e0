/*
 * Supplies a Handler tied to the main looper, so work posted to it runs on the UI thread.
 */
package com.solvarel.delete;

import android.os.Handler;
import android.os.Looper;

import dagger.Module;
import dagger.Provides;

@Module
public final class DeleteProvidesModule {

    @Provides
    public final Handler provideUiHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
