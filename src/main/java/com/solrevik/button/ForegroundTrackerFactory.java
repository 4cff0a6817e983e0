/*
 * Dagger factory that builds a new ForegroundTracker on each get(), taking its ConnectionManager
 * from the provider at that moment.
 */
package com.solrevik.button;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForegroundTrackerFactory implements Factory<ForegroundTracker> {

    private final Provider<ConnectionManager> listenerProvider;

    @Override
    public ForegroundTracker get() {
        return createInstance();
    }

    public ForegroundTrackerFactory(Provider<ConnectionManager> listenerProvider) {
        assert listenerProvider != null;
        this.listenerProvider = listenerProvider;
    }

    public ForegroundTracker createInstance() {
        return new ForegroundTracker(listenerProvider.get());
    }

    public static Factory<ForegroundTracker> create(Provider<ConnectionManager> listenerProvider) {
        return new ForegroundTrackerFactory(listenerProvider);
    }
}
