/*
 * Dagger factory that supplies a new AppInfoProvider for each get() call. It is built from the
 * Context the injected provider returns at that moment, and create() wraps a provider.
 */
package com.solvarel.common.android.context;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextHelperFactory implements Factory<AppInfoProvider> {
    private final Provider<Context> contextProvider;

    public ContextHelperFactory(Provider<Context> contextProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public AppInfoProvider get() {
        return new AppInfoProvider(contextProvider.get());
    }

    public static Factory<AppInfoProvider> create(Provider<Context> contextProvider) {
        return new ContextHelperFactory(contextProvider);
    }
}
