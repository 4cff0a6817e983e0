/*
 * Builds a ChatSummaryRouterImpl from a NavigatorHolder and a Context, then runs membersInjector
 * over it so injected members are filled in after construction. Each get or newInstance call reads
 * both providers again and yields a new router.
 */
package com.solvarel.home.chat.bl;

import android.content.Context;

import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ChatDetailsPresenterInjectorFactory implements Factory {
    private final MembersInjector<ChatSummaryRouterImpl> membersInjector;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<NavigatorHolder> navigatorHolderProvider;

    @Override
    public Object get() {
        return newInstance();
    }

    /**
     * Parameters come as injector, navigator holder, context, which differs from the field order;
     * create and newInstance follow the parameter order.
     */
    public ChatDetailsPresenterInjectorFactory(MembersInjector<ChatSummaryRouterImpl> membersInjector, javax.inject.Provider<NavigatorHolder> navigatorHolderProvider, javax.inject.Provider<Context> contextProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert navigatorHolderProvider != null;
        this.navigatorHolderProvider = navigatorHolderProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public ChatSummaryRouterImpl newInstance() {
        // The constructor receives the navigator holder first and the context second; members are
        // injected only after it has returned.
        return MembersInjectors.injectMembers(this.membersInjector, new ChatSummaryRouterImpl(this.navigatorHolderProvider.get(), this.contextProvider.get()));
    }

    public static Factory<ChatSummaryRouterImpl> create(MembersInjector<ChatSummaryRouterImpl> membersInjector, javax.inject.Provider<NavigatorHolder> navigatorHolderProvider, javax.inject.Provider<Context> contextProvider) {
        return new ChatDetailsPresenterInjectorFactory(membersInjector, navigatorHolderProvider, contextProvider);
    }
}
