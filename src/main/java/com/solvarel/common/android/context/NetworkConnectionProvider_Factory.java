/*
 * A Dagger factory that builds a new NetworkConnectionProvider on each get(). It fetches the
 * Context from its provider at that moment, so no instance is shared.
 */
package com.solvarel.common.android.context;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces NetworkConnectionProvider instances, creating a new one on each get() from the provided Context.
 */
public final class NetworkConnectionProvider_Factory implements Factory<NetworkConnectionProvider> {
    private final Provider<Context> contextProvider;

    public NetworkConnectionProvider_Factory(Provider<Context> contextProvider) {
        // Java asserts run only when assertions are enabled. Otherwise a null provider passes here
        // and fails on the first get().
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public NetworkConnectionProvider get() {
        return new NetworkConnectionProvider(contextProvider.get());
    }

    public static Factory<NetworkConnectionProvider> create(Provider<Context> contextProvider) {
        return new NetworkConnectionProvider_Factory(contextProvider);
    }
}
