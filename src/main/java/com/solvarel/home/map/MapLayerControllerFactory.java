/*
 * Builds a VeonMapPresenter around a MapInteractor read from its provider. It then runs the given
 * members injector on the presenter, so its injected fields are filled before it is returned.
 */
package com.solvarel.home.map;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MapLayerControllerFactory implements Factory {
    private final dagger.MembersInjector<VeonMapPresenter> membersInjector;
    private final Provider<MapInteractor> interactorProvider;

    @Override
    public Object get() {
        return createLayerController();
    }

    public MapLayerControllerFactory(dagger.MembersInjector<VeonMapPresenter> membersInjector, Provider<MapInteractor> interactorProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
    }

    public VeonMapPresenter createLayerController() {
        // Construction comes first and injection second, so injected fields are not yet set while
        // the VeonMapPresenter constructor runs. Each call builds a new presenter.
        return MembersInjectors.injectMembers(membersInjector, new VeonMapPresenter(interactorProvider.get()));
    }

    public static Factory<VeonMapPresenter> create(dagger.MembersInjector<VeonMapPresenter> membersInjector,
                                                   Provider<MapInteractor> interactorProvider) {
        return new MapLayerControllerFactory(membersInjector, interactorProvider);
    }
}
