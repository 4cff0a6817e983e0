/*
 * Produces StoryNavRouter instances. Each get() goes to create(), which builds the router from a
 * NavigatorHolder, a Context and a screen id taken from providers. It then runs the members
 * injector over the router and returns that same instance.
 */
package com.solvarel.content.content.story;

import android.content.Context;

import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class StoryPresenterMembersInjector implements dagger.internal.Factory {
    private final MembersInjector<StoryNavRouter> membersInjector;

    private final Provider<NavigatorHolder> navigatorHolderProvider;

    private final Provider<Context> contextProvider;

    private final Provider<String> screenIdProvider;

    @Override
    public Object get() {
        return create();
    }

    /**
     * All four references are checked by asserts, which run only when assertions are enabled;
     * otherwise a null provider fails later, inside create().
     */
    public StoryPresenterMembersInjector(MembersInjector<StoryNavRouter> membersInjector, Provider<NavigatorHolder> navigatorHolderProvider, Provider<Context> contextProvider, Provider<String> screenIdProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert navigatorHolderProvider != null;
        this.navigatorHolderProvider = navigatorHolderProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert screenIdProvider != null;
        this.screenIdProvider = screenIdProvider;
    }

    public StoryNavRouter create() {
        // Constructor arguments are read in the order navigator holder, context, screen id. Field
        // injection runs only after the constructor returns, so the router cannot rely on injected
        // fields while it is being built.
        return MembersInjectors.injectMembers(this.membersInjector, new StoryNavRouter(this.navigatorHolderProvider.get(), this.contextProvider.get(), this.screenIdProvider.get()));
    }

    public static dagger.internal.Factory<StoryNavRouter> create(MembersInjector<StoryNavRouter> membersInjector, Provider<NavigatorHolder> navigatorHolderProvider, Provider<Context> contextProvider, Provider<String> screenIdProvider) {
        return new StoryPresenterMembersInjector(membersInjector, navigatorHolderProvider, contextProvider, screenIdProvider);
    }
}
