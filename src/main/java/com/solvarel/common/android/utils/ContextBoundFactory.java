/*
 * Dagger factory that builds ActionTrackerImpl objects from a Context provider; create wraps the
 * provider in a new factory, and get asks the provider for a Context on each call.
 */
package com.solvarel.common.android.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextBoundFactory implements Factory<ActionTrackerImpl> {
    private final Provider<Context> contextProvider;

    public ContextBoundFactory(Provider<Context> contextProvider) {
        // The assert checks only when assertions are enabled at run time; otherwise a null
        // provider is stored and fails later, on the first get.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public ActionTrackerImpl get() {
        // Each call builds a new ActionTrackerImpl from a freshly obtained Context.
        return new ActionTrackerImpl(contextProvider.get());
    }

    public static Factory<ActionTrackerImpl> create(Provider<Context> contextProvider) {
        return new ContextBoundFactory(contextProvider);
    }
}
