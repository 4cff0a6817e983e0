/*
 * Supplies the io scheduler from RxJava 1 (the rx package) via RxModule.provideIoSchedulerV1. Its
 * rx.Scheduler type does not fit io.reactivex.Scheduler slots.
 */
package com.solvarel.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import rx.Scheduler;

public final class IoSchedulerV1Factory implements Factory {
    /**
     * The factory is stateless, so create() always returns this one instance.
     */
    private static final IoSchedulerV1Factory INSTANCE = new IoSchedulerV1Factory();

    @Override
    public Object get() {
        return provideIoSchedulerV1();
    }

    public Scheduler provideIoSchedulerV1() {
        return Preconditions.checkNotNull(RxModule.provideIoSchedulerV1(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Scheduler> create() {
        return INSTANCE;
    }
}
