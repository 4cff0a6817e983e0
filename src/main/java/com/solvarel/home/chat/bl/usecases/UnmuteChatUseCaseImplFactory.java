package com.solvarel.home.chat.bl.usecases;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a UnmuteChatUseCaseImpl from an injected Context. Each get() returns a new instance.
 */
public final class UnmuteChatUseCaseImplFactory implements Factory<UnmuteChatUseCaseImpl> {
    private final Provider<Context> contextProvider;

    public static Factory<UnmuteChatUseCaseImpl> create(Provider<Context> contextProvider) {
        return new UnmuteChatUseCaseImplFactory(contextProvider);
    }

    public UnmuteChatUseCaseImplFactory(Provider<Context> contextProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public UnmuteChatUseCaseImpl get() {
        return new UnmuteChatUseCaseImpl(this.contextProvider.get());
    }
}
