/*
 * Fills the presenter and navigator holder fields of an existing RequiredEmailLayout, which is
 * created elsewhere, by writing each field directly from its provider. Those fields must therefore
 * be visible to this package.
 */
package com.solvarel.payment.email;

import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RequiredEmailLayoutMembersInjector implements MembersInjector<RequiredEmailLayout> {
    private final Provider<RequiredEmailPresenter> presenterProvider;
    private final Provider<NavigatorHolder> navigatorHolderProvider;

    public RequiredEmailLayoutMembersInjector(Provider<RequiredEmailPresenter> presenterProvider, Provider<NavigatorHolder> navigatorHolderProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert navigatorHolderProvider != null;
        this.navigatorHolderProvider = navigatorHolderProvider;
    }

    @Override
    public void injectMembers(RequiredEmailLayout instance) {
        // A null target fails at once with a NullPointerException, before any provider is asked or
        // any field is set.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks both providers again, so injecting the same layout twice can replace its
        // presenter with a different instance.
        instance.presenter = presenterProvider.get();
        instance.navigatorHolder = navigatorHolderProvider.get();
    }

    public static MembersInjector<RequiredEmailLayout> factory(Provider<RequiredEmailPresenter> presenterProvider, Provider<NavigatorHolder> navigatorHolderProvider) {
        return new RequiredEmailLayoutMembersInjector(presenterProvider, navigatorHolderProvider);
    }
}
