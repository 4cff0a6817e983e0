/*
 * Obtains a DiscoveryApi by handing the current Retrofit instance to
 * DiscoveryProvidesModule.provideDiscoveryApi(). The module is held directly, while Retrofit comes
 * through a provider that is read on each createApi() call.
 */
package com.solvarel.onboarding.discovery;

import com.jaldatro.veon.sdk.onboarding.discovery.DiscoveryApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DiscoveryApiFactory
  implements Factory
{
  private final DiscoveryProvidesModule module;
  private final Provider<Retrofit> retrofitProvider;
  
  @Override
  public Object get()
  {
    return createApi();
  }
  
  public DiscoveryApiFactory(DiscoveryProvidesModule providesModule, Provider<Retrofit> retrofit)
  {
    assert (providesModule != null);
    module = providesModule;
    assert (retrofit != null);
    retrofitProvider = retrofit;
  }
  
  public DiscoveryApi createApi()
  {
    // checkNotNull turns a null result from the module into a NullPointerException with this
    // message, so callers of get() never receive null.
    return Preconditions.checkNotNull(module.provideDiscoveryApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<DiscoveryApi> create(DiscoveryProvidesModule providesModule, Provider<Retrofit> retrofit)
  {
    return new DiscoveryApiFactory(providesModule, retrofit);
  }
}
