/*
 * Fills the presenter and navigatorHolder fields of an already constructed ConfirmNumberFragment
 * from two providers, so the fragment must be injected before it reads either field. injectMembers
 * delegates to injectFields, which rejects a null fragment with a NullPointerException and then
 * writes the presenter first and the navigator holder second.
 */
package com.solvarel.onboarding.confirmnumber;

import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfirmNumberFragmentMembersInjector implements MembersInjector<ConfirmNumberFragment> {
    private final Provider<NavigatorHolder> navigatorHolderProvider;
    private final Provider<ConfirmNumberPresenter> presenterProvider;

    /**
     * The navigator holder provider is stored in navigatorHolderProvider and later supplies the
     * navigatorHolder field.
     */
    public ConfirmNumberFragmentMembersInjector(Provider<ConfirmNumberPresenter> presenterProvider, Provider<NavigatorHolder> navigatorHolderProvider) {
        // Parameter order is presenter then navigator holder, the reverse of the field declaration
        // order; create() passes them in that same order.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert navigatorHolderProvider != null;
        this.navigatorHolderProvider = navigatorHolderProvider;
    }

    @Override
    public void injectMembers(ConfirmNumberFragment confirmNumberFragment) {
        injectFields(confirmNumberFragment);
    }

    public static MembersInjector<ConfirmNumberFragment> create(Provider<ConfirmNumberPresenter> presenterProvider, Provider<NavigatorHolder> navigatorHolderProvider) {
        return new ConfirmNumberFragmentMembersInjector(presenterProvider, navigatorHolderProvider);
    }

    public void injectFields(ConfirmNumberFragment confirmNumberFragment) {
        if (confirmNumberFragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The providers are asked again on every injection, so injecting a second fragment may
        // hand it different objects than the first.
        confirmNumberFragment.presenter = this.presenterProvider.get();
        confirmNumberFragment.navigatorHolder = this.navigatorHolderProvider.get();
    }
}
