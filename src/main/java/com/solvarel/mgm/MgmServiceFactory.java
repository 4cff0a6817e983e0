/*
 * Supplies MgmService for injection. Each get() reads Retrofit from the provider and passes it to
 * MgmModule.provideMgmService, so every call yields a new MgmServiceImpl with its own API proxy.
 */
package com.solvarel.mgm;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class MgmServiceFactory implements Factory<MgmService> {
    private final MgmModule module;
    private final Provider<Retrofit> retrofitProvider;

    public static Factory<MgmService> create(MgmModule module, Provider<Retrofit> retrofitProvider) {
        return new MgmServiceFactory(module, retrofitProvider);
    }

    public MgmServiceFactory(MgmModule module, Provider<Retrofit> retrofitProvider) {
        assert module != null;
        this.module = module;
        assert retrofitProvider != null;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public MgmService get() {
        // A null service throws here with the message below rather than reaching the injected
        // field.
        return Preconditions.checkNotNull(this.module.provideMgmService(this.retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
