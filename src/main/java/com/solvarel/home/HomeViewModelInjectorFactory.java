package com.solvarel.home;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Each get yields a new HomePresenter, wrapping a new HomeInteractor taken from presenterProvider.
 */
public final class HomeViewModelInjectorFactory implements Factory {
    private final MembersInjector<HomePresenter> membersInjector;
    private final javax.inject.Provider<HomeInteractor> presenterProvider;

    @Override
    public Object get() {
        return newInstance();
    }

    public HomeViewModelInjectorFactory(MembersInjector<HomePresenter> membersInjector, javax.inject.Provider<HomeInteractor> presenterProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public HomePresenter newInstance() {
        // The presenter is constructed first and only then passed through membersInjector, so
        // injected fields are still unset while its constructor runs.
        return MembersInjectors.injectMembers(this.membersInjector, new HomePresenter(this.presenterProvider.get()));
    }

    public static Factory<HomePresenter> create(MembersInjector<HomePresenter> membersInjector, javax.inject.Provider<HomeInteractor> presenterProvider) {
        return new HomeViewModelInjectorFactory(membersInjector, presenterProvider);
    }
}
