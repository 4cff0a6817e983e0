/*
 * Supplies the member-get-member API by passing the current Retrofit to the module on each get().
 * Whether that Retrofit, or the API built from it, is shared depends on the provider and the
 * module, not on this class.
 */
package com.solvarel.mgm;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

/**
 * Asks the module for the member-get-member API on every get(), with the current Retrofit.
 */
public final class MgmModule_ProvideMgmApiFactory implements Factory<MgmApi> {
    private final MgmModule module;
    private final Provider<Retrofit> retrofitProvider;

    public MgmModule_ProvideMgmApiFactory(MgmModule module, Provider<Retrofit> retrofitProvider) {
        assert module != null;
        this.module = module;
        assert retrofitProvider != null;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public MgmApi get() {
        // The Retrofit provider is read before the module is called, and a null API from the
        // module becomes a NullPointerException here.
        return Preconditions.checkNotNull(this.module.provideMgmApi(this.retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MgmApi> create(MgmModule module, Provider<Retrofit> retrofitProvider) {
        return new MgmModule_ProvideMgmApiFactory(module, retrofitProvider);
    }
}
