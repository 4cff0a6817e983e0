/*
 * Supplies the RxJava 1 call adapter factory (retrofit2.adapter.rxjava) from
 * ApiModule.provideRxJavaCallAdapterFactory, calling the module on every get(). It fills the
 * RxJavaCallAdapterFactory slot of the Retrofit factories.
 */
package com.solvarel.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public final class RxJavaAdapterProvider implements Factory {
    private final ApiModule module;

    public RxJavaAdapterProvider(ApiModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Object get() {
        return provideRxJavaCallAdapterFactory();
    }

    public RxJavaCallAdapterFactory provideRxJavaCallAdapterFactory() {
        // Its type differs from RxJava2CallAdapterFactory, so it cannot be passed into the RxJava
        // 2 slot by mistake.
        return Preconditions.checkNotNull(this.module.provideRxJavaCallAdapterFactory(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RxJavaCallAdapterFactory> create(ApiModule module) {
        return new RxJavaAdapterProvider(module);
    }
}
