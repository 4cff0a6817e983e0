/*
 * Supplies ApplicationManager to a Dagger graph: the stored Application provider is read by
 * newInstance(), which get() forwards to, and wrapped in a new ApplicationManager each time.
 */
package com.solvarel.instrumentations;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationManagerFactory
    implements Factory<ApplicationManager>
{

    private final Provider<Application> applicationProvider;

    public ApplicationManagerFactory(Provider<Application> applicationProvider) {
        // Active only with Java assertions enabled, so a null provider can otherwise get through
        // until get() dereferences it.
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    public ApplicationManager newInstance() {
        return new ApplicationManager(applicationProvider.get());
    }

    public static Factory<ApplicationManager> create(Provider<Application> applicationProvider) {
        return new ApplicationManagerFactory(applicationProvider);
    }

    @Override
    public ApplicationManager get() {
        return newInstance();
    }

}
