package com.solvarel.payment.email;

import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter and navigatorHolder fields of a RequiredEmailLayout created elsewhere. Those
 * fields stay unset until injectMembers runs.
 */
public final class RequiredEmailLayoutMembersInjector implements MembersInjector<RequiredEmailLayout> {
    private final Provider<RequiredEmailPresenter> presenterProvider;
    private final Provider<NavigatorHolder> configProvider;

    public RequiredEmailLayoutMembersInjector(Provider<RequiredEmailPresenter> presenterProvider, Provider<NavigatorHolder> configProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert configProvider != null;
        this.configProvider = configProvider;
    }

    @Override
    public void injectMembers(RequiredEmailLayout instance) {
        // Unlike the constructor asserts, this null check runs whether or not JVM assertions are
        // enabled.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
        instance.navigatorHolder = configProvider.get();
    }

    public static MembersInjector<RequiredEmailLayout> factory(Provider<RequiredEmailPresenter> presenterProvider, Provider<NavigatorHolder> configProvider) {
        return new RequiredEmailLayoutMembersInjector(presenterProvider, configProvider);
    }
}
