package com.solvarel.home.map;

import com.google.gson.Gson;
import com.solvarel.home.map.api.MapApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * Builds MapApi through VeonMapModule.provideMapsApi. Every get() calls it again, and no result is
 * cached here.
 */
public final class MapApiFactory implements Factory {
    private final Provider<HttpUrl> clientProvider;
    private final Provider<OkHttpClient> retrofitProvider;
    private final Provider<Gson> gsonProvider;

    @Override
    public Object get() {
        return createMapApi();
    }

    public MapApiFactory(Provider<HttpUrl> clientProvider, Provider<OkHttpClient> retrofitProvider,
                         Provider<Gson> gsonProvider) {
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

    public static Factory<MapApi> create(Provider<HttpUrl> clientProvider,
                                         Provider<OkHttpClient> retrofitProvider, Provider<Gson> gsonProvider) {
        return new MapApiFactory(clientProvider, retrofitProvider, gsonProvider);
    }
}
