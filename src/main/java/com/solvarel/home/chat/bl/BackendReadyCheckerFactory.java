/*
 * Builds a new BackendReadyProviderImpl from a Context and a Scheduler on each get or newInstance
 * call, reading both providers every time.
 */
package com.solvarel.home.chat.bl;

import android.content.Context;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

public final class BackendReadyCheckerFactory implements Factory {
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<Scheduler> schedulerProvider;

    @Override
    public Object get() {
        return newInstance();
    }

    /**
     * Context precedes Scheduler here, in create and in the BackendReadyProviderImpl call,
     * matching the order that constructor takes.
     */
    public BackendReadyCheckerFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Scheduler> schedulerProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
    }

    public BackendReadyProviderImpl newInstance() {
        return new BackendReadyProviderImpl(this.contextProvider.get(), this.schedulerProvider.get());
    }

    /**
     * Each call makes a separate factory; nothing is cached between calls.
     */
    public static Factory<BackendReadyProviderImpl> create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Scheduler> schedulerProvider) {
        return new BackendReadyCheckerFactory(contextProvider, schedulerProvider);
    }
}
