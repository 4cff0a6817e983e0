/*
 * Creates a CheckoutErrorRouterImpl in two stages. First the constructor receives a
 * NavigatorHolder, an Android Context and an IdentityRepository pulled from their providers. Then
 * the stored MembersInjector sets any injectable fields on the new object. get() and the
 * no-argument create() do this on every call, so no router is cached here.
 */
package com.solvarel.payment.checkout;

import android.content.Context;

import com.solvarel.identity.IdentityRepository;
import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CheckoutMembersInjectorFactory implements Factory<CheckoutErrorRouterImpl> {

    /**
     * Runs after construction, so the router's constructor cannot rely on fields that this
     * injector sets.
     */
    private final MembersInjector<CheckoutErrorRouterImpl> membersInjector;
    private final Provider<NavigatorHolder> navigatorHolderProvider;
    private final Provider<Context> contextProvider;
    private final Provider<IdentityRepository> identityProvider;

    @Override
    public CheckoutErrorRouterImpl get() {
        return create();
    }

    public CheckoutMembersInjectorFactory(MembersInjector<CheckoutErrorRouterImpl> membersInjector, Provider<NavigatorHolder> navigatorHolderProvider,
            Provider<Context> contextProvider, Provider<IdentityRepository> identityProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert navigatorHolderProvider != null;
        this.navigatorHolderProvider = navigatorHolderProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert identityProvider != null;
        this.identityProvider = identityProvider;
    }

    public CheckoutErrorRouterImpl create() {
        // MembersInjectors.injectMembers passes the new router to the injector and returns that
        // same object, so callers receive it already injected.
        return MembersInjectors.injectMembers(membersInjector, new CheckoutErrorRouterImpl(navigatorHolderProvider.get(), contextProvider.get(), identityProvider.get()));
    }

    /**
     * Static overload: this create builds the factory, while the no-argument create() builds a
     * router.
     */
    public static Factory<CheckoutErrorRouterImpl> create(MembersInjector<CheckoutErrorRouterImpl> membersInjector,
            Provider<NavigatorHolder> navigatorHolderProvider, Provider<Context> contextProvider, Provider<IdentityRepository> identityProvider) {
        return new CheckoutMembersInjectorFactory(membersInjector, navigatorHolderProvider, contextProvider, identityProvider);
    }
}
