/*
 * Provides AnalyticsInstrumentation to a Dagger graph; each get() calls newInstance(), which reads
 * the held Application provider and constructs a new AnalyticsInstrumentation, so two get() calls
 * yield two distinct objects.
 */
package com.solvarel.instrumentations;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationHolderFactory
    implements Factory<AnalyticsInstrumentation>
{

    private final Provider<Application> applicationProvider;

    public ApplicationHolderFactory(Provider<Application> applicationProvider) {
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    public AnalyticsInstrumentation newInstance() {
        return new AnalyticsInstrumentation(applicationProvider.get());
    }

    /**
     * Gives the same result as the constructor, returned as the Factory interface rather than the
     * concrete class.
     */
    public static Factory<AnalyticsInstrumentation> create(Provider<Application> applicationProvider) {
        return new ApplicationHolderFactory(applicationProvider);
    }

    @Override
    public AnalyticsInstrumentation get() {
        return newInstance();
    }

}
