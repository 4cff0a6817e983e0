/*
 * Dagger factory that builds GsonParserProvider objects, each wrapping a Gson instance taken from
 * a provider. create wraps the provider, and each get returns a new parser provider.
 */
package com.solvarel.common.response;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JsonSerializerFactory implements Factory<GsonParserProvider> {
    private final Provider<Gson> gsonProvider;

    public JsonSerializerFactory(Provider<Gson> gsonProvider) {
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public GsonParserProvider get() {
        // Gson is fetched on every call, so whether parser providers share one Gson depends on the
        // provider.
        return new GsonParserProvider(gsonProvider.get());
    }

    public static Factory<GsonParserProvider> create(Provider<Gson> gsonProvider) {
        return new JsonSerializerFactory(gsonProvider);
    }
}
