/*
 * Assembles a DiscoveryRefreshEndpointsUseCaseImpl from four providers and exposes it through the
 * DiscoveryRefreshEndpointsUseCase interface. get() delegates to createRepository(), which reads
 * every provider on each call, so whether results share the API, repository, store or scheduler
 * depends on those providers. The static create() wraps the constructor and returns the factory
 * typed by the interface.
 */
package com.solvarel.onboarding.discovery;

import com.solvarel.identity.IdentityRepository;
import com.jaldatro.veon.sdk.onboarding.discovery.DiscoveryApi;
import com.jaldatro.veon.sdk.onboarding.endpoints.EndpointStore;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Builds a DiscoveryRefreshEndpointsUseCase from the discovery API, the identity repository, the
 * endpoint store and a Scheduler instance.
 */
public final class DiscoveryRepositoryFactory
  implements Factory
{
  /**
   * The field names are shortened from the constructor parameters: apiProvider holds the discovery
   * API provider and identityProvider holds the identity repository provider.
   */
  private final Provider<DiscoveryApi> apiProvider;
  private final Provider<IdentityRepository> identityProvider;
  private final Provider<EndpointStore> endpointStoreProvider;
  /**
   * Holds the Scheduler provider passed in as ioSchedulerProvider.
   */
  private final Provider<Scheduler> schedulerProvider;
  
  @Override
  public Object get()
  {
    return createRepository();
  }
  
  public DiscoveryRepositoryFactory(Provider<DiscoveryApi> discoveryApiProvider, Provider<IdentityRepository> identityRepositoryProvider, Provider<EndpointStore> endpointStoreProvider, Provider<Scheduler> ioSchedulerProvider)
  {
    assert (discoveryApiProvider != null);
    apiProvider = discoveryApiProvider;
    assert (identityRepositoryProvider != null);
    identityProvider = identityRepositoryProvider;
    assert (endpointStoreProvider != null);
    this.endpointStoreProvider = endpointStoreProvider;
    assert (ioSchedulerProvider != null);
    schedulerProvider = ioSchedulerProvider;
  }
  
  public DiscoveryRefreshEndpointsUseCase createRepository()
  {
    // The arguments are passed in the order API, identity repository, endpoint store, scheduler,
    // matching the DiscoveryRefreshEndpointsUseCaseImpl constructor.
    return new DiscoveryRefreshEndpointsUseCaseImpl(apiProvider.get(), identityProvider.get(), endpointStoreProvider.get(), schedulerProvider.get());
  }
  
  public static Factory<DiscoveryRefreshEndpointsUseCase> create(Provider<DiscoveryApi> discoveryApiProvider, Provider<IdentityRepository> identityRepositoryProvider, Provider<EndpointStore> endpointStoreProvider, Provider<Scheduler> ioSchedulerProvider)
  {
    return new DiscoveryRepositoryFactory(discoveryApiProvider, identityRepositoryProvider, endpointStoreProvider, ioSchedulerProvider);
  }
}
