/*
 * Creates ApplicationInstance objects for a Dagger graph, passing whatever Application the stored
 * provider returns at each get() into a fresh constructor call; nothing is cached between calls.
 */
package com.solvarel.instrumentations;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationInstanceFactory
    implements Factory<ApplicationInstance>
{

    /**
     * Read on every newInstance(), so a provider that returns different Applications yields
     * instances bound to different ones.
     */
    private final Provider<Application> applicationProvider;

    public ApplicationInstanceFactory(Provider<Application> applicationProvider) {
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    public ApplicationInstance newInstance() {
        return new ApplicationInstance(applicationProvider.get());
    }

    public static Factory<ApplicationInstance> create(Provider<Application> applicationProvider) {
        return new ApplicationInstanceFactory(applicationProvider);
    }

    @Override
    public ApplicationInstance get() {
        return newInstance();
    }

}
