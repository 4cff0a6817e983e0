/*
 * Dagger factory that wraps the Context from its provider in a new SendMessageHelperImpl on every
 * get(); create() returns a new factory per call.
 */
package com.solvarel.sharing.multisharing.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MultisharingStorageFactory implements Factory<SendMessageHelperImpl> {
    private final Provider<Context> contextProvider;

    public MultisharingStorageFactory(Provider<Context> contextProvider) {
        assert (contextProvider != null);
        this.contextProvider = contextProvider;
    }

    @Override
    public SendMessageHelperImpl get() {
        return createInstance();
    }

    public SendMessageHelperImpl createInstance() {
        // The Context is read from the provider at each construction, not once when the factory is
        // created.
        return new SendMessageHelperImpl(contextProvider.get());
    }

    public static Factory<SendMessageHelperImpl> create(Provider<Context> contextProvider) {
        return new MultisharingStorageFactory(contextProvider);
    }
}
