/*
 * Supplies UnShareLocationUseCase instances for injection, each assembled from a MapRepository and
 * a NetworkConnectionProvider read from the providers held in its two fields. The class keeps no
 * other state.
 */
package com.solvarel.home.map.usecases;

import com.solvarel.common.android.context.NetworkConnectionProvider;
import com.solvarel.home.map.data.MapRepository;

import dagger.internal.Factory;

public final class LayerUseCaseFactory implements Factory<UnShareLocationUseCase> {
  private final javax.inject.Provider<MapRepository> mapRepository;

  private final javax.inject.Provider<NetworkConnectionProvider> networkConnectionProvider;

  public LayerUseCaseFactory(javax.inject.Provider<MapRepository> mapRepository, javax.inject.Provider<NetworkConnectionProvider> networkConnectionProvider) {
    assert mapRepository != null;
    this.mapRepository = mapRepository;
    assert networkConnectionProvider != null;
    this.networkConnectionProvider = networkConnectionProvider;
  }

  @Override
  public UnShareLocationUseCase get() {
    // Because the providers are resolved here and not in the constructor, each new use case
    // receives whatever the providers return at call time.
    return new UnShareLocationUseCase(mapRepository.get(), networkConnectionProvider.get());
  }

  public static Factory<UnShareLocationUseCase> newInstance(javax.inject.Provider<MapRepository> mapRepository, javax.inject.Provider<NetworkConnectionProvider> networkConnectionProvider) {
    return new LayerUseCaseFactory(mapRepository, networkConnectionProvider);
  }
}
