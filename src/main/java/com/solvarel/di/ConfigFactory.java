/*
 * Builds a Listener by passing a ConfigSource to PushTokenModule.provideTokenRefreshHandler. The
 * module is fixed at construction, but the ConfigSource provider is asked again on every get(), so
 * each Listener is made from whatever source that provider returns at that moment.
 */
package com.solvarel.di;

import javax.inject.Provider;

import com.solvarel.listeners.Listener;
import com.solvarel.listeners.ConfigSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigFactory implements Factory {
    private final PushTokenModule module;
    private final Provider<ConfigSource> providerSourceProvider;

    public ConfigFactory(PushTokenModule module, Provider<ConfigSource> providerSourceProvider) {
        assert module != null;
        this.module = module;
        // With assertions disabled, which is the JVM default, a null provider is stored here and
        // only fails with a NullPointerException on the first get().
        assert providerSourceProvider != null;
        this.providerSourceProvider = providerSourceProvider;
    }

    @Override
    public Object get() {
        return provideConfig();
    }

    /**
     * The declared argument type, ConfigSource here, fixes at compile time which
     * provideTokenRefreshHandler is called. ProviderConfigFactory uses the same method name with a
     * CoreService.
     */
    public Listener provideConfig() {
        return Preconditions.checkNotNull(this.module.provideTokenRefreshHandler(this.providerSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Listener> create(PushTokenModule module, Provider<ConfigSource> providerSourceProvider) {
        return new ConfigFactory(module, providerSourceProvider);
    }
}
