package com.solvarel.home.chat.bl.usecases;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a MuteChatUseCaseImpl from an injected Context. Each get() returns a new instance.
 */
public final class MuteChatUseCaseImplFactory implements Factory<MuteChatUseCaseImpl> {
    private final Provider<Context> contextProvider;

    public static Factory<MuteChatUseCaseImpl> create(Provider<Context> contextProvider) {
        return new MuteChatUseCaseImplFactory(contextProvider);
    }

    public MuteChatUseCaseImplFactory(Provider<Context> contextProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public MuteChatUseCaseImpl get() {
        return new MuteChatUseCaseImpl(this.contextProvider.get());
    }
}
