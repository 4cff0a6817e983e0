/*
 * Fills the presenter and navigatorHolder fields of a LogoutActivity that already exists, taking a
 * value from each provider every time injectMembers is called.
 */
package com.solvarel.logout;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.solvarel.navigation.NavigatorHolder;

public final class LogoutActivityMembersInjector implements MembersInjector<LogoutActivity> {
    private final Provider<NavigatorHolder> navigatorHolderProvider;
    private final Provider<LogoutPresenter> presenterProvider;

    public LogoutActivityMembersInjector(Provider<LogoutPresenter> presenterProvider, Provider<NavigatorHolder> navigatorHolderProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert navigatorHolderProvider != null;
        this.navigatorHolderProvider = navigatorHolderProvider;
    }

    public static MembersInjector<LogoutActivity> create(Provider<LogoutPresenter> presenterProvider, Provider<NavigatorHolder> navigatorHolderProvider) {
        return new LogoutActivityMembersInjector(presenterProvider, navigatorHolderProvider);
    }

    @Override
    public void injectMembers(LogoutActivity instance) {
        // A null activity is rejected with a NullPointerException before either provider is
        // queried, so no dependency is created for it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The presenter is assigned before the navigator holder. Both fields are written directly,
        // so they must stay visible to this package.
        instance.presenter = this.presenterProvider.get();
        instance.navigatorHolder = this.navigatorHolderProvider.get();
    }
}
