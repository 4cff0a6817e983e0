/*
 * Dagger factory producing a fresh ApplicationScopedHelper per get() call from the Application
 * supplied by the provider. The constructor's non-null check is an assert, so it runs only when
 * Java assertions are enabled.
 */
package com.solvarel.common.android.context;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationScopedHelperFactory implements Factory<ApplicationScopedHelper> {
    private final Provider<Application> applicationProvider;

    public ApplicationScopedHelperFactory(Provider<Application> applicationProvider) {
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public ApplicationScopedHelper get() {
        return new ApplicationScopedHelper(applicationProvider.get());
    }

    public static Factory<ApplicationScopedHelper> create(Provider<Application> applicationProvider) {
        return new ApplicationScopedHelperFactory(applicationProvider);
    }
}
