/*
 * Supplies RemoveRewardUseCaseImpl instances to the dependency graph, building each one from the
 * Context that contextProvider yields.
 */
package com.solvarel.home.chat.bl.usecases;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextualChatUseCaseFactory implements Factory<RemoveRewardUseCaseImpl> {
    private final Provider<Context> contextProvider;

    public static Factory<RemoveRewardUseCaseImpl> create(Provider<Context> contextProvider) {
        return new ContextualChatUseCaseFactory(contextProvider);
    }

    public ContextualChatUseCaseFactory(Provider<Context> contextProvider) {
        // The assert is checked only when assertions are enabled; otherwise a null provider is
        // stored and fails at the first create.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public RemoveRewardUseCaseImpl get() {
        return create();
    }

    public RemoveRewardUseCaseImpl create() {
        // A new instance is made on every call, so callers of get never share one.
        return new RemoveRewardUseCaseImpl(this.contextProvider.get());
    }
}
