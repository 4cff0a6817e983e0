/*
 * Builds ConnectionStateInstrumentation objects for a Dagger graph: get() delegates to
 * newInstance(), which asks the stored Application provider at call time and wraps the result in a
 * new object.
 */
package com.solvarel.instrumentations;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationComponentFactory
    implements Factory<ConnectionStateInstrumentation>
{

    private final Provider<Application> applicationProvider;

    public ApplicationComponentFactory(Provider<Application> applicationProvider) {
        // This check runs only when Java assertions are enabled; otherwise null is stored and
        // fails on the first get().
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    public ConnectionStateInstrumentation newInstance() {
        return new ConnectionStateInstrumentation(applicationProvider.get());
    }

    public static Factory<ConnectionStateInstrumentation> create(Provider<Application> applicationProvider) {
        return new ApplicationComponentFactory(applicationProvider);
    }

    @Override
    public ConnectionStateInstrumentation get() {
        return newInstance();
    }

}
