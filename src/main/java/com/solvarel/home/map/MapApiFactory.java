/*
 * Builds a MapApi by reading a base URL, an OkHttpClient and a Gson from their providers and
 * passing them to VeonMapModule.provideMapsApi. get and createMapApi give the same result, and
 * create is the static entry point that wraps the constructor.
 */
package com.solvarel.home.map;

import com.google.gson.Gson;
import com.solvarel.home.map.api.MapApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public final class MapApiFactory implements Factory {
    private final Provider<HttpUrl> baseUrlProvider;
    private final Provider<OkHttpClient> clientProvider;
    private final Provider<Gson> gsonProvider;

    /**
     * Returns Object because the class implements the raw Factory type; create hands the same
     * instance out typed as Factory<MapApi>.
     */
    @Override
    public Object get() {
        return createMapApi();
    }

    public MapApiFactory(Provider<HttpUrl> baseUrlProvider, Provider<OkHttpClient> clientProvider,
                         Provider<Gson> gsonProvider) {
        assert baseUrlProvider != null;
        this.baseUrlProvider = baseUrlProvider;
        assert clientProvider != null;
        this.clientProvider = clientProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
    }

    public MapApi createMapApi() {
        // The three providers are read on each call, in URL, client, Gson order. A null result
        // from the module method becomes a NullPointerException carrying the message below.
        return Preconditions.checkNotNull(VeonMapModule.provideMapsApi(baseUrlProvider.get(),
                clientProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MapApi> create(Provider<HttpUrl> baseUrlProvider,
                                         Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
        return new MapApiFactory(baseUrlProvider, clientProvider, gsonProvider);
    }
}
