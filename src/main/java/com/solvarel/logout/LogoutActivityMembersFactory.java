/*
 * Supplies LogoutRouter.LogoutRouterImpl instances. Each get() constructs a router around a
 * NavigatorHolder from its provider, then hands it to a MembersInjector so any injected fields are
 * filled before the router is returned.
 */
package com.solvarel.logout;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import com.solvarel.navigation.NavigatorHolder;

public final class LogoutActivityMembersFactory implements Factory<LogoutRouter.LogoutRouterImpl> {
    private final Provider<NavigatorHolder> navigatorHolderProvider;
    private final MembersInjector<LogoutRouter.LogoutRouterImpl> injector;

    public LogoutActivityMembersFactory(MembersInjector<LogoutRouter.LogoutRouterImpl> injector, Provider<NavigatorHolder> navigatorHolderProvider) {
        assert injector != null;
        this.injector = injector;
        assert navigatorHolderProvider != null;
        this.navigatorHolderProvider = navigatorHolderProvider;
    }

    @Override
    public LogoutRouter.LogoutRouterImpl get() {
        // The constructor argument is supplied first and member injection runs afterwards on that
        // same object. MembersInjectors.injectMembers returns that object, so callers receive the
        // router only after both steps.
        return MembersInjectors.injectMembers(this.injector, new LogoutRouter.LogoutRouterImpl(this.navigatorHolderProvider.get()));
    }

    public static Factory<LogoutRouter.LogoutRouterImpl> create(MembersInjector<LogoutRouter.LogoutRouterImpl> injector, Provider<NavigatorHolder> navigatorHolderProvider) {
        return new LogoutActivityMembersFactory(injector, navigatorHolderProvider);
    }
}
