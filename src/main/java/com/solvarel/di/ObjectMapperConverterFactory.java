/*
 * Builds a Retrofit Converter.Factory from a Jackson ObjectMapper via
 * ApiModule.provideJacksonConverterFactory. The ObjectMapper comes from the injected provider on
 * each get(), and ObjectMapperProvider can supply it from an ApiModule. Its result has the same
 * Converter.Factory type as ConverterFactoryProvider's Gson converter, so to the compiler the two
 * are interchangeable.
 */
package com.solvarel.di;

import com.fasterxml.jackson.databind.ObjectMapper;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Converter;

public final class ObjectMapperConverterFactory implements Factory {
    private final ApiModule module;
    private final Provider<ObjectMapper> objectMapperProvider;

    public ObjectMapperConverterFactory(ApiModule module, Provider<ObjectMapper> objectMapperProvider) {
        assert module != null;
        this.module = module;
        assert objectMapperProvider != null;
        this.objectMapperProvider = objectMapperProvider;
    }

    @Override
    public Object get() {
        return provideObjectMapperConverter();
    }

    public Converter.Factory provideObjectMapperConverter() {
        return Preconditions.checkNotNull(this.module.provideJacksonConverterFactory(this.objectMapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Converter.Factory> create(ApiModule module, Provider<ObjectMapper> objectMapperProvider) {
        return new ObjectMapperConverterFactory(module, objectMapperProvider);
    }
}
