/*
 * Dagger obtains this factory through create or the constructor and stores the Context provider.
 * On each get() it asks that provider for a context and passes it to a new
 * SyncContactsUseCaseImpl.
 */
package com.solvarel.home.chat.bl.usecases;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a SyncContactsUseCaseImpl from an injected Context. Each get() returns a new instance.
 */
public final class SyncContactsUseCaseImplFactory implements Factory<SyncContactsUseCaseImpl> {
    private final Provider<Context> contextProvider;

    public static Factory<SyncContactsUseCaseImpl> create(Provider<Context> contextProvider) {
        return new SyncContactsUseCaseImplFactory(contextProvider);
    }

    public SyncContactsUseCaseImplFactory(Provider<Context> contextProvider) {
        // This check runs only when Java assertions are enabled at runtime.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public SyncContactsUseCaseImpl get() {
        return new SyncContactsUseCaseImpl(this.contextProvider.get());
    }
}
