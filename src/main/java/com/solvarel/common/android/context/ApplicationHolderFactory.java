/*
 * Dagger factory that constructs a new ApplicationHolder around the Application from its provider
 * each time get() is called. The provider is read at that point, not at construction, and create()
 * wraps a provider.
 */
package com.solvarel.common.android.context;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationHolderFactory implements Factory<ApplicationHolder> {
    private final Provider<Application> applicationProvider;

    public ApplicationHolderFactory(Provider<Application> applicationProvider) {
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public ApplicationHolder get() {
        return new ApplicationHolder(applicationProvider.get());
    }

    public static Factory<ApplicationHolder> create(Provider<Application> applicationProvider) {
        return new ApplicationHolderFactory(applicationProvider);
    }
}
