package com.solvarel.onboarding.utils;

import dagger.internal.Factory;
import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Implementation of the {@link Factory} interface dedicated to creating
 * instances of the {@link SessionTimer} class
 */
public final class MsisdnCheckSchedulerFactory implements Factory<SessionTimer> {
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
    public SessionTimer get() {
        // Each call creates a new SessionTimer from whatever the provider returns at that
        // moment.
        return new SessionTimer(schedulerProvider.get());
    }

    /**
     * Creates a new instance of the {@link MsisdnCheckSchedulerFactory} class
     *
     * @param schedulerProvider the provider of the {@link Scheduler} instance
     * @return a new instance of the {@link MsisdnCheckSchedulerFactory} class
     */
    public static Factory<SessionTimer> create(Provider<Scheduler> schedulerProvider) {
        return new MsisdnCheckSchedulerFactory(schedulerProvider);
    }

}
