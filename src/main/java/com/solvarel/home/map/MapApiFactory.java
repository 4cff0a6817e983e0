package com.solvarel.home.map;

import com.google.gson.e;
import com.solvarel.home.map.api.MapApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.t;
import okhttp3.x;

/**
 * Builds MapApi through VeonMapModule.provideMapsApi. Every get() calls it again, and no result is
 * cached here.
 */
public final class MapApiFactory implements Factory {
    private final Provider<t> clientProvider;
    private final Provider<x> retrofitProvider;
    private final Provider<e> gsonProvider;

    @Override
    public Object get() {
        return createMapApi();
    }

    public MapApiFactory(Provider<t> clientProvider, Provider<x> retrofitProvider,
                         Provider<e> gsonProvider) {
        assert clientProvider != null;
        this.clientProvider = clientProvider;
        assert retrofitProvider != null;
        this.retrofitProvider = retrofitProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
    }

    public MapApi createMapApi() {
        // The three values are passed positionally, in the order the fields are declared. A null
        // result throws NullPointerException with this message.
        return Preconditions.checkNotNull(VeonMapModule.provideMapsApi(clientProvider.get(),
                retrofitProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MapApi> create(Provider<t> clientProvider,
                                         Provider<x> retrofitProvider, Provider<e> gsonProvider) {
        return new MapApiFactory(clientProvider, retrofitProvider, gsonProvider);
    }
}
