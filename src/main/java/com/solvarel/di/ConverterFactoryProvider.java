/*
 * Supplies a Retrofit Converter.Factory built by ApiModule.provideGsonConverterFactory, calling
 * the module again on every get(), since nothing here keeps the result.
 */
package com.solvarel.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Converter;

public final class ConverterFactoryProvider implements Factory {
    private final ApiModule module;

    public ConverterFactoryProvider(ApiModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Object get() {
        return provideConverterFactory();
    }

    public Converter.Factory provideConverterFactory() {
        return Preconditions.checkNotNull(this.module.provideGsonConverterFactory(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The typed result fits any Provider<Converter.Factory> slot, such as those of the Retrofit
     * factories.
     */
    public static Factory<Converter.Factory> create(ApiModule module) {
        return new ConverterFactoryProvider(module);
    }
}
