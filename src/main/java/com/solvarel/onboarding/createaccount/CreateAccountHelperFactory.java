/*
 * Produces a CreateAccountRouterImpl: it constructs the router with a navigator holder and an
 * Android Context taken from the providers, then applies the members injector to the new instance
 * and returns that same instance. A new router is built on each get().
 */
package com.solvarel.onboarding.createaccount;

import android.content.Context;

import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CreateAccountHelperFactory implements Factory<CreateAccountRouterImpl> {
    private final Provider<NavigatorHolder> navigatorHolderProvider;
    private final Provider<Context> contextProvider;
    private final MembersInjector<CreateAccountRouterImpl> membersInjector;

    public CreateAccountHelperFactory(MembersInjector<CreateAccountRouterImpl> membersInjector, Provider<NavigatorHolder> navigatorHolderProvider, Provider<Context> contextProvider) {
        // These asserts are evaluated only when assertions are enabled; otherwise a null argument
        // is stored and leads to a NullPointerException once get() runs.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert navigatorHolderProvider != null;
        this.navigatorHolderProvider = navigatorHolderProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public CreateAccountRouterImpl get() {
        return MembersInjectors.injectMembers(this.membersInjector, new CreateAccountRouterImpl(this.navigatorHolderProvider.get(), this.contextProvider.get()));
    }

    public static Factory<CreateAccountRouterImpl> create(MembersInjector<CreateAccountRouterImpl> membersInjector, Provider<NavigatorHolder> navigatorHolderProvider, Provider<Context> contextProvider) {
        return new CreateAccountHelperFactory(membersInjector, navigatorHolderProvider, contextProvider);
    }
}
