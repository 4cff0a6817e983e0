/*
 * Dagger obtains this factory through create or the constructor, keeps the Context provider, and
 * calls get() whenever the use case is injected. The provider is asked for a context again on
 * every call.
 */
package com.solvarel.home.chat.bl.usecases;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a MarkChatChatReadUseCaseImpl from an injected Context. Each get() returns a new instance.
 */
public final class MarkChatReadUseCaseImplFactory implements Factory<MarkChatChatReadUseCaseImpl> {
    private final Provider<Context> contextProvider;

    public static Factory<MarkChatChatReadUseCaseImpl> create(Provider<Context> contextProvider) {
        return new MarkChatReadUseCaseImplFactory(contextProvider);
    }

    public MarkChatReadUseCaseImplFactory(Provider<Context> contextProvider) {
        // This check runs only when Java assertions are enabled at runtime.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public MarkChatChatReadUseCaseImpl get() {
        return new MarkChatChatReadUseCaseImpl(this.contextProvider.get());
    }
}
