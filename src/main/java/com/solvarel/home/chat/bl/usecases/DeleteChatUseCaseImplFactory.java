package com.solvarel.home.chat.bl.usecases;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a DeleteChatUseCaseImpl from an injected Context. Each get() returns a new instance.
 */
public final class DeleteChatUseCaseImplFactory implements Factory<DeleteChatUseCaseImpl> {
    private final Provider<Context> contextProvider;

    public static Factory<DeleteChatUseCaseImpl> create(Provider<Context> contextProvider) {
        return new DeleteChatUseCaseImplFactory(contextProvider);
    }

    public DeleteChatUseCaseImplFactory(Provider<Context> contextProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public DeleteChatUseCaseImpl get() {
        return new DeleteChatUseCaseImpl(this.contextProvider.get());
    }
}
