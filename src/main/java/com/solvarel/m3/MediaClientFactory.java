/*
 * Provides a ParserProvider by asking M3Module to build one from a Gson taken from gsonProvider,
 * so the parser receives whatever Gson the graph binds.
 */
package com.solvarel.m3;

import com.google.gson.Gson;
import com.solvarel.common.response.ParserProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MediaClientFactory implements Factory<ParserProvider> {
    private final Provider<Gson> gsonProvider;
    private final M3Module module;

    public MediaClientFactory(M3Module module, Provider<Gson> gsonProvider) {
        assert module != null;
        this.module = module;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public ParserProvider get() {
        // The Gson is fetched before the module method runs, on every call. A null ParserProvider
        // is rejected with a NullPointerException.
        return Preconditions.checkNotNull(this.module.provideParserProvider(this.gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ParserProvider> create(M3Module module, Provider<Gson> gsonProvider) {
        return new MediaClientFactory(module, gsonProvider);
    }
}
