/*
 * Supplies RxJava 2's io scheduler through the static RxModule.provideIoScheduler, which returns
 * Schedulers.io().
 */
package com.solvarel.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class IoSchedulerFactory implements Factory {
    /**
     * The factory is stateless, so create() always returns this single instance.
     */
    private static final IoSchedulerFactory INSTANCE = new IoSchedulerFactory();

    @Override
    public Object get() {
        return provideIoScheduler();
    }

    public Scheduler provideIoScheduler() {
        return Preconditions.checkNotNull(RxModule.provideIoScheduler(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Scheduler> create() {
        return INSTANCE;
    }
}
