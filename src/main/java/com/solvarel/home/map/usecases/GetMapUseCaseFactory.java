/*
 * Supplies CheckShareLocationStatusUseCase instances to the injector, each built from a
 * MapRepository and a NetworkConnectionProvider obtained from the two stored providers at the
 * moment get() is called.
 */
package com.solvarel.home.map.usecases;

import com.solvarel.common.android.context.NetworkConnectionProvider;
import com.solvarel.home.map.data.MapRepository;

import dagger.internal.Factory;

public final class GetMapUseCaseFactory implements Factory<CheckShareLocationStatusUseCase> {
  private final javax.inject.Provider<MapRepository> mapRepository;

  private final javax.inject.Provider<NetworkConnectionProvider> networkConnectionProvider;

  public GetMapUseCaseFactory(javax.inject.Provider<MapRepository> mapRepository, javax.inject.Provider<NetworkConnectionProvider> networkConnectionProvider) {
    assert mapRepository != null;
    this.mapRepository = mapRepository;
    assert networkConnectionProvider != null;
    this.networkConnectionProvider = networkConnectionProvider;
  }

  @Override
  public CheckShareLocationStatusUseCase get() {
    // No instance is cached here: two get() calls give two distinct use cases, though whether they
    // share a repository depends on what the repository provider returns.
    return new CheckShareLocationStatusUseCase(mapRepository.get(), networkConnectionProvider.get());
  }

  public static Factory<CheckShareLocationStatusUseCase> newInstance(javax.inject.Provider<MapRepository> mapRepository, javax.inject.Provider<NetworkConnectionProvider> networkConnectionProvider) {
    return new GetMapUseCaseFactory(mapRepository, networkConnectionProvider);
  }
}
