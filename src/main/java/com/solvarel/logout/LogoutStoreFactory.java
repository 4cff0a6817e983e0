package com.solvarel.logout;

import android.content.Context;
import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new LogoutCoordinator on each get() from a Context and a Handler.
 */
public final class LogoutStoreFactory implements Factory<LogoutCoordinator> {
    private final Provider<Context> contextProvider;
    private final Provider<Handler> handlerProvider;

    public LogoutStoreFactory(Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert handlerProvider != null;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public LogoutCoordinator get() {
        // Context comes before Handler, matching the LogoutCoordinator constructor, and both providers
        // are queried on every call.
        return new LogoutCoordinator(this.contextProvider.get(), this.handlerProvider.get());
    }

    public static Factory<LogoutCoordinator> create(Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
        return new LogoutStoreFactory(contextProvider, handlerProvider);
    }
}
