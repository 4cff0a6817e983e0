/*
 * Dagger factory that builds a NetworkConnectionProvider from the Context its provider returns,
 * creating a new instance on every get() call. The factory holds no other state, and create()
 * wraps a provider.
 */
package com.solvarel.common.android.context;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextBoundServiceFactory implements Factory<NetworkConnectionProvider> {
    private final Provider<Context> contextProvider;

    public ContextBoundServiceFactory(Provider<Context> contextProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public NetworkConnectionProvider get() {
        return new NetworkConnectionProvider(contextProvider.get());
    }

    public static Factory<NetworkConnectionProvider> create(Provider<Context> contextProvider) {
        return new ContextBoundServiceFactory(contextProvider);
    }
}
