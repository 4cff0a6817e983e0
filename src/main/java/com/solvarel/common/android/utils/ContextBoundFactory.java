package com.solvarel.common.android.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextBoundFactory implements Factory<ContextStore> {
    private final Provider<Context> contextProvider;

    public ContextBoundFactory(Provider<Context> contextProvider) {
        // The null check runs only with assertions enabled.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public ContextStore get() {
        // Each call builds a new ContextStore from a freshly obtained Context.
        return new ContextStore(contextProvider.get());
    }

    public static Factory<ContextStore> create(Provider<Context> contextProvider) {
        return new ContextBoundFactory(contextProvider);
    }
}
