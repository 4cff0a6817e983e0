/*
 * Dagger factory for ConnectionManager: create wraps a Context provider, and each get call asks
 * that provider for a context and builds a new ConnectionManager, so nothing is cached here.
 */
package com.solrevik.button;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectionManagerFactory implements Factory<ConnectionManager> {

    private final Provider<Context> contextProvider;

    @Override
    public ConnectionManager get() {
        return new ConnectionManager(contextProvider.get());
    }

    public ConnectionManagerFactory(Provider<Context> contextProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static Factory<ConnectionManager> create(Provider<Context> contextProvider) {
        return new ConnectionManagerFactory(contextProvider);
    }
}
