/*
 * Dagger factory that produces ContentRouterImpl instances. Each get call pulls a NavigatorHolder
 * and a content id string from its providers, constructs the router with them, and then runs the
 * members injector on the new object. Both create and the constructor order their arguments as
 * injector, navigator provider, then id provider.
 */
package com.solvarel.content.content;

import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ContentPresenterFactory implements Factory<ContentRouterImpl> {
    private final Provider<NavigatorHolder> dependencyProvider;
    private final MembersInjector<ContentRouterImpl> membersInjector;
    private final Provider<String> contentIdProvider;

    @Override
    public ContentRouterImpl get() {
        // Constructor arguments go navigator first, then id. Field injection happens only after
        // construction, so injected members are still unset while the constructor runs.
        ContentRouterImpl instance = new ContentRouterImpl(this.dependencyProvider.get(), this.contentIdProvider.get());
        // Hands back the same instance once the injector has populated it.
        return MembersInjectors.injectMembers(this.membersInjector, instance);
    }

    public static Factory<ContentRouterImpl> create(MembersInjector<ContentRouterImpl> membersInjector, Provider<NavigatorHolder> dependencyProvider, Provider<String> contentIdProvider) {
        return new ContentPresenterFactory(membersInjector, dependencyProvider, contentIdProvider);
    }

    public ContentPresenterFactory(MembersInjector<ContentRouterImpl> membersInjector, Provider<NavigatorHolder> dependencyProvider, Provider<String> contentIdProvider) {
        // These checks apply only when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert dependencyProvider != null;
        this.dependencyProvider = dependencyProvider;
        assert contentIdProvider != null;
        this.contentIdProvider = contentIdProvider;
    }
}
