/*
 * Creates a GetMutableConversationsUseCaseImpl from an Android Context. It reads the context
 * provider on each get call, so every call returns a new use case object. The Context is its only
 * dependency, and no members injection follows construction.
 */
package com.solvarel.userprofile.usecase;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConversationsFactory implements Factory<GetMutableConversationsUseCaseImpl> {
    private final Provider<Context> context;

    public ConversationsFactory(Provider<Context> context) {
        assert context != null;
        this.context = context;
    }

    public GetMutableConversationsUseCaseImpl createInstance() {
        return new GetMutableConversationsUseCaseImpl(context.get());
    }

    public static Factory<GetMutableConversationsUseCaseImpl> create(Provider<Context> context) {
        return new ConversationsFactory(context);
    }

    @Override
    public GetMutableConversationsUseCaseImpl get() {
        return createInstance();
    }
}
