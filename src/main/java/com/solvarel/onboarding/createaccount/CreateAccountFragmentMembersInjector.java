/*
 * Sets the presenter and navigatorHolder fields of an existing CreateAccountFragment from two
 * providers; the fragment must go through injectMembers before either field is read. injectMembers
 * forwards to injectFields, which throws NullPointerException for a null fragment and otherwise
 * assigns the presenter and then the navigator holder.
 */
package com.solvarel.onboarding.createaccount;

import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateAccountFragmentMembersInjector implements MembersInjector<CreateAccountFragment> {
    private final Provider<NavigatorHolder> navigatorHolderProvider;
    private final Provider<CreateAccountPresenter> presenterProvider;

    /**
     * The navigator holder provider is kept in navigatorHolderProvider and supplies the
     * navigatorHolder field.
     */
    public CreateAccountFragmentMembersInjector(Provider<CreateAccountPresenter> presenterProvider, Provider<NavigatorHolder> navigatorHolderProvider) {
        // The presenter provider comes first in the parameter list although the navigator holder
        // provider field is declared first; create() uses the same parameter order.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert navigatorHolderProvider != null;
        this.navigatorHolderProvider = navigatorHolderProvider;
    }

    @Override
    public void injectMembers(CreateAccountFragment createAccountFragment) {
        injectFields(createAccountFragment);
    }

    public static MembersInjector<CreateAccountFragment> create(Provider<CreateAccountPresenter> presenterProvider, Provider<NavigatorHolder> navigatorHolderProvider) {
        return new CreateAccountFragmentMembersInjector(presenterProvider, navigatorHolderProvider);
    }

    public void injectFields(CreateAccountFragment createAccountFragment) {
        if (createAccountFragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Both providers are read again on each injection, so nothing is cached between fragments
        // by this injector.
        createAccountFragment.presenter = this.presenterProvider.get();
        createAccountFragment.navigatorHolder = this.navigatorHolderProvider.get();
    }
}
