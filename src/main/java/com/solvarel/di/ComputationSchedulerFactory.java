/*
 * Hands out the RxJava 2 computation scheduler: get() calls the static
 * RxModule.provideComputationScheduler, which returns Schedulers.computation().
 */
package com.solvarel.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class ComputationSchedulerFactory implements Factory {
    /**
     * The factory holds no state, so one shared instance serves every create() call.
     */
    private static final ComputationSchedulerFactory INSTANCE = new ComputationSchedulerFactory();

    @Override
    public Object get() {
        return provideComputationScheduler();
    }

    public Scheduler provideComputationScheduler() {
        return Preconditions.checkNotNull(RxModule.provideComputationScheduler(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Scheduler> create() {
        return INSTANCE;
    }
}
