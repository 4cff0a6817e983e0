/*
 * Wraps the injected Gson in a ParserProvider through the static
 * ProvidersModule.gsonParserProvider. The Gson instance is fetched from its provider on each
 * get(), and the module is called anew each time. Nothing in this class keeps the ParserProvider.
 */
package com.solvarel.di;

import javax.inject.Provider;

import com.solvarel.common.response.ParserProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JsonStoreFactory implements Factory {
    private final Provider<com.google.gson.Gson> gsonProvider;

    public JsonStoreFactory(Provider<com.google.gson.Gson> gsonProvider) {
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public Object get() {
        return provideJsonStore();
    }

    public ParserProvider provideJsonStore() {
        return Preconditions.checkNotNull(ProvidersModule.gsonParserProvider(this.gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ParserProvider> create(Provider<com.google.gson.Gson> gsonProvider) {
        return new JsonStoreFactory(gsonProvider);
    }
}
