/*
 * Fills the presenter and navigatorHolder fields of an existing MultiSharingActivity from two
 * providers. Because it writes the fields directly, they must stay visible to this package, and
 * the activity must already exist when injection runs.
 */
package com.solvarel.sharing.multisharing.ui;

import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PresenterMembersInjector implements MembersInjector<MultiSharingActivity> {
    private final Provider<MultisharingPresenter> presenterProvider;
    private final Provider<NavigatorHolder> navigatorHolderProvider;

    public PresenterMembersInjector(Provider<MultisharingPresenter> presenterProvider, Provider<NavigatorHolder> navigatorHolderProvider) {
        assert (presenterProvider != null);
        this.presenterProvider = presenterProvider;
        assert (navigatorHolderProvider != null);
        this.navigatorHolderProvider = navigatorHolderProvider;
    }

    public static MembersInjector<MultiSharingActivity> create(Provider<MultisharingPresenter> presenterProvider, Provider<NavigatorHolder> navigatorHolderProvider) {
        return new PresenterMembersInjector(presenterProvider, navigatorHolderProvider);
    }

    @Override
    public void injectMembers(MultiSharingActivity instance) {
        // A null activity fails fast with NullPointerException before either provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Presenter first, then holder; every injectMembers call fetches both values again
            // from their providers.
            instance.presenter = presenterProvider.get();
            instance.navigatorHolder = navigatorHolderProvider.get();
        }
    }
}
