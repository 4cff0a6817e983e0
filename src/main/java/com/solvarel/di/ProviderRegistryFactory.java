/*
 * Exposes a PushTokenProvider built by PushTokenModule.providePushTokenProvider from a
 * PushTokenProviderImpl. Each get() fetches the impl from the injected provider and calls the
 * module again, so the result reflects whatever instance that provider yields at the time.
 */
package com.solvarel.di;

import javax.inject.Provider;

import com.solvarel.common.providers.PushTokenProvider;
import com.solvarel.providers.PushTokenProviderImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProviderRegistryFactory implements Factory {
    private final PushTokenModule module;
    private final Provider<PushTokenProviderImpl> providersProvider;

    public ProviderRegistryFactory(PushTokenModule module, Provider<PushTokenProviderImpl> providersProvider) {
        assert module != null;
        this.module = module;
        assert providersProvider != null;
        this.providersProvider = providersProvider;
    }

    @Override
    public Object get() {
        return provideProviderRegistry();
    }

    public PushTokenProvider provideProviderRegistry() {
        // A null result raises NullPointerException with the message below instead of handing null
        // to a dependent.
        return Preconditions.checkNotNull(this.module.providePushTokenProvider(this.providersProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PushTokenProvider> create(PushTokenModule module, Provider<PushTokenProviderImpl> providersProvider) {
        return new ProviderRegistryFactory(module, providersProvider);
    }
}
