/*
 * Dagger factory for the Android main-thread scheduler. The single stateless instance returned by
 * create() serves every caller, and each get() asks AndroidSchedulers again.
 */
package com.solvarel.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class MainSchedulerFactory implements Factory<Scheduler> {
    private static final MainSchedulerFactory INSTANCE = new MainSchedulerFactory();

    @Override
    public Scheduler get() {
        return provideMainScheduler();
    }

    /**
     * The Android main-thread scheduler, for consumers that deliver results to the UI.
     */
    public Scheduler provideMainScheduler() {
        // checkNotNull throws a NullPointerException with this message if the scheduler is null.
        return Preconditions.checkNotNull(AndroidSchedulers.mainThread(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Scheduler> create() {
        return INSTANCE;
    }
}
