/*
 * Dagger factory that creates a new BuildProvider from the current Context provider value on every
 * get() call, so build detection runs again for each instance; create() wraps a provider.
 */
package com.solvarel.common.android;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BuildProviderFactory implements Factory<BuildProvider> {
    private final Provider<Context> contextProvider;

    public BuildProviderFactory(Provider<Context> contextProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public BuildProvider get() {
        return new BuildProvider(contextProvider.get());
    }

    public static Factory<BuildProvider> create(Provider<Context> contextProvider) {
        return new BuildProviderFactory(contextProvider);
    }
}
