/*
 * Builds a Listener by handing a PushTokenProviderImpl to
 * PushTokenModule.provideTokenRefreshHandler, fetching the impl from its provider on each get().
 * The PushTokenProviderImpl argument type selects this overload, while ConfigFactory reaches a
 * different one by passing a ConfigSource.
 */
package com.solvarel.di;

import javax.inject.Provider;

import com.solvarel.listeners.Listener;
import com.solvarel.providers.PushTokenProviderImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProviderConfigFactory implements Factory {
    private final PushTokenModule module;
    /**
     * Same provider type as in ProviderRegistryFactory; whether the two share one impl depends on
     * the providers passed in.
     */
    private final Provider<PushTokenProviderImpl> providersProvider;

    public ProviderConfigFactory(PushTokenModule module, Provider<PushTokenProviderImpl> providersProvider) {
        assert module != null;
        this.module = module;
        assert providersProvider != null;
        this.providersProvider = providersProvider;
    }

    @Override
    public Object get() {
        return provideProviderConfig();
    }

    public Listener provideProviderConfig() {
        return Preconditions.checkNotNull(this.module.provideTokenRefreshHandler(this.providersProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Listener> create(PushTokenModule module, Provider<PushTokenProviderImpl> providersProvider) {
        return new ProviderConfigFactory(module, providersProvider);
    }
}
