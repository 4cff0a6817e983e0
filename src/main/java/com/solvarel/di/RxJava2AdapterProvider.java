/*
 * Supplies the RxJava 2 call adapter factory from ApiModule.provideRxJava2CallAdapterFactory,
 * calling the module on every get(). The Retrofit factories take it alongside the RxJava 1
 * adapter.
 */
package com.solvarel.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class RxJava2AdapterProvider implements Factory {
    /**
     * Held for the life of this factory; every get() goes through this same module object.
     */
    private final ApiModule module;

    public RxJava2AdapterProvider(ApiModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Object get() {
        return provideRxJava2CallAdapterFactory();
    }

    public RxJava2CallAdapterFactory provideRxJava2CallAdapterFactory() {
        return Preconditions.checkNotNull(this.module.provideRxJava2CallAdapterFactory(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RxJava2CallAdapterFactory> create(ApiModule module) {
        return new RxJava2AdapterProvider(module);
    }
}
