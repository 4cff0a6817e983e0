/*
 * Builds a HomePresenter around a HomeInteractor from interactorProvider, then runs
 * membersInjector on it, so field and method injection happens only after the constructor has
 * returned.
 */
package com.solvarel.home;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Each get yields a new HomePresenter, wrapping a new HomeInteractor taken from interactorProvider.
 */
public final class HomeViewModelInjectorFactory implements Factory {
    private final MembersInjector<HomePresenter> membersInjector;
    private final javax.inject.Provider<HomeInteractor> interactorProvider;

    @Override
    public Object get() {
        return newInstance();
    }

    /**
     * Nulls pass unchecked unless assertions are enabled, and then fail later inside newInstance.
     */
    public HomeViewModelInjectorFactory(MembersInjector<HomePresenter> membersInjector, javax.inject.Provider<HomeInteractor> interactorProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
    }

    public HomePresenter newInstance() {
        // injectMembers hands back the same presenter after filling it, so members set by
        // injection are still unset while the HomePresenter constructor runs.
        return MembersInjectors.injectMembers(this.membersInjector, new HomePresenter(this.interactorProvider.get()));
    }

    public static Factory<HomePresenter> create(MembersInjector<HomePresenter> membersInjector, javax.inject.Provider<HomeInteractor> interactorProvider) {
        return new HomeViewModelInjectorFactory(membersInjector, interactorProvider);
    }
}
