package com.solvarel.logout;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Produces a LogoutPresenter by constructor injection, then lets the members injector fill its
 * injectable fields.
 */
public final class LogoutMembersFactory implements Factory<LogoutPresenter> {
    private final Provider<LogoutInteractor> dependencyProvider;
    private final MembersInjector<LogoutPresenter> injector;

    public LogoutMembersFactory(MembersInjector<LogoutPresenter> injector, Provider<LogoutInteractor> dependencyProvider) {
        assert injector != null;
        this.injector = injector;
        assert dependencyProvider != null;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public LogoutPresenter get() {
        // The interactor is passed to the constructor first, and field injection runs afterwards
        // on that same instance.
        return MembersInjectors.injectMembers(this.injector, new LogoutPresenter(this.dependencyProvider.get()));
    }

    public static Factory<LogoutPresenter> create(MembersInjector<LogoutPresenter> injector, Provider<LogoutInteractor> dependencyProvider) {
        return new LogoutMembersFactory(injector, dependencyProvider);
    }
}
