/*
 * Produces ApplicationService for a Dagger graph, one new object per get() call, each built from
 * the Application the stored provider returns at that moment.
 */
package com.solvarel.instrumentations;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationServiceFactory
    implements Factory<ApplicationService>
{

    private final Provider<Application> applicationProvider;

    public ApplicationServiceFactory(Provider<Application> applicationProvider) {
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    public ApplicationService newInstance() {
        return new ApplicationService(applicationProvider.get());
    }

    /**
     * Equivalent to the public constructor, but returns the Factory interface type.
     */
    public static Factory<ApplicationService> create(Provider<Application> applicationProvider) {
        return new ApplicationServiceFactory(applicationProvider);
    }

    @Override
    public ApplicationService get() {
        return newInstance();
    }

}
