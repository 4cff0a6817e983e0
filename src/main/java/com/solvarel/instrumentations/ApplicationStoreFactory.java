/*
 * Builds ApplicationStore instances for a Dagger graph: get() forwards to newInstance(), which
 * reads the Application provider and calls the ApplicationStore constructor, so every call returns
 * a separate object.
 */
package com.solvarel.instrumentations;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationStoreFactory
    implements Factory<ApplicationStore>
{

    /**
     * Not read at construction, so the Application need not exist yet when this factory is
     * created.
     */
    private final Provider<Application> applicationProvider;

    public ApplicationStoreFactory(Provider<Application> applicationProvider) {
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    public ApplicationStore newInstance() {
        return new ApplicationStore(applicationProvider.get());
    }

    public static Factory<ApplicationStore> create(Provider<Application> applicationProvider) {
        return new ApplicationStoreFactory(applicationProvider);
    }

    @Override
    public ApplicationStore get() {
        return newInstance();
    }

}
