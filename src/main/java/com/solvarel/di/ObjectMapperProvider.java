/*
 * Supplies a Jackson ObjectMapper from ApiModule.provideObjectMapper, calling the module afresh on
 * each get(). ObjectMapperConverterFactory takes a provider of this same type.
 */
package com.solvarel.di;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ObjectMapperProvider implements Factory {
    /**
     * The caller supplies the module instance; the assertion below checks it only when assertions
     * are enabled.
     */
    private final ApiModule module;

    public ObjectMapperProvider(ApiModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Object get() {
        return provideObjectMapper();
    }

    public ObjectMapper provideObjectMapper() {
        return Preconditions.checkNotNull(this.module.provideObjectMapper(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ObjectMapper> create(ApiModule module) {
        return new ObjectMapperProvider(module);
    }
}
