/*
 * Obtains the MapRepository from VeonMapModule.provideMapRepository, feeding it Prefs and a MapApi
 * from their providers. A Factory<MapApi> like the one MapApiFactory.create returns matches the
 * second provider's type.
 */
package com.solvarel.home.map;

import com.solvarel.common.prefs.Prefs;
import com.solvarel.home.map.api.MapApi;
import com.solvarel.home.map.data.MapRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MapRepositoryFactory implements Factory {
    private final Provider<Prefs> preferencesProvider;
    private final Provider<MapApi> mapApiProvider;

    @Override
    public Object get() {
        return createRepository();
    }

    public MapRepositoryFactory(Provider<Prefs> preferencesProvider, Provider<MapApi> mapApiProvider) {
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
        assert mapApiProvider != null;
        this.mapApiProvider = mapApiProvider;
    }

    public MapRepository createRepository() {
        // Both providers are read on every call. A null from the module method becomes a
        // NullPointerException with the message below instead of a null repository.
        return Preconditions.checkNotNull(VeonMapModule.provideMapRepository(preferencesProvider.get(),
                mapApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MapRepository> create(Provider<Prefs> preferencesProvider, Provider<MapApi> mapApiProvider) {
        return new MapRepositoryFactory(preferencesProvider, mapApiProvider);
    }
}
