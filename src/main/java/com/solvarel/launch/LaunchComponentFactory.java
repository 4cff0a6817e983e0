/*
 * Builds a LaunchRouter in two steps: constructor injection with a NavigatorHolder and a Context,
 * then member injection through the stored MembersInjector. Every get() goes through createRouter
 * and returns a newly constructed router.
 */
package com.solvarel.launch;

import android.content.Context;

import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LaunchComponentFactory implements Factory<LaunchRouter> {
    private final MembersInjector<LaunchRouter> routerMembersInjector;
    private final Provider<NavigatorHolder> navigatorHolderProvider;
    private final Provider<Context> contextProvider;

    public LaunchComponentFactory(MembersInjector<LaunchRouter> membersInjector, Provider<NavigatorHolder> navigatorHolderProvider, Provider<Context> contextProvider) {
        assert membersInjector != null;
        this.routerMembersInjector = membersInjector;
        assert navigatorHolderProvider != null;
        this.navigatorHolderProvider = navigatorHolderProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public LaunchRouter createRouter() {
        // The providers are asked in argument order, navigator holder first and then context.
        // injectMembers returns the same router after its fields are set, so the caller receives
        // it only once member injection has finished.
        return MembersInjectors.injectMembers(this.routerMembersInjector, new LaunchRouter(this.navigatorHolderProvider.get(), this.contextProvider.get()));
    }

    public static Factory<LaunchRouter> create(MembersInjector<LaunchRouter> membersInjector, Provider<NavigatorHolder> navigatorHolderProvider, Provider<Context> contextProvider) {
        return new LaunchComponentFactory(membersInjector, navigatorHolderProvider, contextProvider);
    }

    @Override
    public LaunchRouter get() {
        return createRouter();
    }
}
