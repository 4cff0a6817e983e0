/*
 * Produces LogoutPresenter instances by constructing each one with a LogoutInteractor from its
 * provider, then running a MembersInjector over it for any remaining injected members.
 */
package com.solvarel.logout;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LogoutMembersFactory implements Factory<LogoutPresenter> {
    private final Provider<LogoutInteractor> logoutInteractorProvider;
    private final MembersInjector<LogoutPresenter> injector;

    public LogoutMembersFactory(MembersInjector<LogoutPresenter> injector, Provider<LogoutInteractor> logoutInteractorProvider) {
        assert injector != null;
        this.injector = injector;
        assert logoutInteractorProvider != null;
        this.logoutInteractorProvider = logoutInteractorProvider;
    }

    @Override
    public LogoutPresenter get() {
        // The interactor is passed in before the injector runs. A new presenter is built on every
        // call, so presenters are not shared through this factory.
        return MembersInjectors.injectMembers(this.injector, new LogoutPresenter(this.logoutInteractorProvider.get()));
    }

    public static Factory<LogoutPresenter> create(MembersInjector<LogoutPresenter> injector, Provider<LogoutInteractor> logoutInteractorProvider) {
        return new LogoutMembersFactory(injector, logoutInteractorProvider);
    }
}
