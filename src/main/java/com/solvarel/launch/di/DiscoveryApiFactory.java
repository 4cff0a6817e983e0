/*
 * Turns a Retrofit instance into a DiscoveryApi by delegating to the module's provideDiscoveryApi.
 * get() and createDiscoveryApi call that method again on every call and resolve retrofitProvider
 * each time.
 */
package com.solvarel.launch.di;

import com.jaldatro.veon.sdk.onboarding.discovery.DiscoveryApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DiscoveryApiFactory implements Factory<DiscoveryApi> {
    private final LaunchProvidesModule module;
    private final Provider<Retrofit> retrofitProvider;

    public DiscoveryApiFactory(LaunchProvidesModule launchProvidesModule, Provider<Retrofit> retrofitProvider) {
        assert launchProvidesModule != null;
        this.module = launchProvidesModule;
        assert retrofitProvider != null;
        this.retrofitProvider = retrofitProvider;
    }

    public DiscoveryApi createDiscoveryApi() {
        // A null from the module is not passed on. checkNotNull throws a NullPointerException
        // carrying this message, so the failure shows up at injection rather than at first use.
        return Preconditions.checkNotNull(this.module.provideDiscoveryApi(this.retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DiscoveryApi> create(LaunchProvidesModule launchProvidesModule, Provider<Retrofit> retrofitProvider) {
        return new DiscoveryApiFactory(launchProvidesModule, retrofitProvider);
    }

    @Override
    public DiscoveryApi get() {
        return createDiscoveryApi();
    }
}
