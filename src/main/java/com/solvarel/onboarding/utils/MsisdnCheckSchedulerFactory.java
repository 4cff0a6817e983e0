package com.solvarel.onboarding.utils;

import dagger.internal.Factory;
import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Implementation of the {@link Factory} interface dedicated to creating
 * instances of the {@link MsisdnCheckScheduler} class
 */
public final class MsisdnCheckSchedulerFactory implements Factory<MsisdnCheckScheduler> {
    private final Provider<Scheduler> schedulerProvider;

    /**
     * Instantiates a new instance of the {@link MsisdnCheckSchedulerFactory}
     *
     * @param schedulerProvider the provider of the {@link Scheduler} instance
     */
    public MsisdnCheckSchedulerFactory(Provider<Scheduler> schedulerProvider) {
        // This check runs only with assertions enabled; otherwise a null provider fails later in
        // get().
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public MsisdnCheckScheduler get() {
        // Each call creates a new MsisdnCheckScheduler from whatever the provider returns at that
        // moment.
        return new MsisdnCheckScheduler(schedulerProvider.get());
    }

    /**
     * Creates a new instance of the {@link MsisdnCheckSchedulerFactory} class
     *
     * @param schedulerProvider the provider of the {@link Scheduler} instance
     * @return a new instance of the {@link MsisdnCheckSchedulerFactory} class
     */
    public static Factory<MsisdnCheckScheduler> create(Provider<Scheduler> schedulerProvider) {
        return new MsisdnCheckSchedulerFactory(schedulerProvider);
    }

}
