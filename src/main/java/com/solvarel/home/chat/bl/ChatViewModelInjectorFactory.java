/*
 * Builds a ChatSummaryPresenter from a ChatUseCases and a ChatNavigator, then lets membersInjector
 * fill its injected members. Because a Dagger Factory is also a javax.inject Provider, a
 * Factory<ChatUseCases> from ChatUseCasesFactory.create fits useCasesProvider.
 */
package com.solvarel.home.chat.bl;

import com.solvarel.home.chat.ChatNavigator;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ChatViewModelInjectorFactory implements Factory {
    private final javax.inject.Provider<ChatNavigator> navigatorProvider;
    private final MembersInjector<ChatSummaryPresenter> membersInjector;
    private final javax.inject.Provider<ChatUseCases> useCasesProvider;

    @Override
    public Object get() {
        return newInstance();
    }

    /**
     * Assertions catch null arguments only when enabled; otherwise the failure comes at the first
     * newInstance.
     */
    public ChatViewModelInjectorFactory(MembersInjector<ChatSummaryPresenter> membersInjector, javax.inject.Provider<ChatUseCases> useCasesProvider, javax.inject.Provider<ChatNavigator> navigatorProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert useCasesProvider != null;
        this.useCasesProvider = useCasesProvider;
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
    }

    public ChatSummaryPresenter newInstance() {
        // Use cases go first and the navigator second, matching the presenter's constructor;
        // injection runs after construction, so the constructor cannot rely on injected members.
        return MembersInjectors.injectMembers(this.membersInjector, new ChatSummaryPresenter(this.useCasesProvider.get(), this.navigatorProvider.get()));
    }

    public static Factory<ChatSummaryPresenter> create(MembersInjector<ChatSummaryPresenter> membersInjector, javax.inject.Provider<ChatUseCases> useCasesProvider, javax.inject.Provider<ChatNavigator> navigatorProvider) {
        return new ChatViewModelInjectorFactory(membersInjector, useCasesProvider, navigatorProvider);
    }
}
