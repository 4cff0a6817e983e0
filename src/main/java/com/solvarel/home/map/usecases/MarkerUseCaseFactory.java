/*
 * Creates ShareLocationUseCase instances from a MapRepository and a NetworkConnectionProvider,
 * both obtained through providers stored at construction and read on each get().
 */
package com.solvarel.home.map.usecases;

import com.solvarel.common.android.context.NetworkConnectionProvider;
import com.solvarel.home.map.data.MapRepository;

import dagger.internal.Factory;

public final class MarkerUseCaseFactory implements Factory<ShareLocationUseCase> {
  private final javax.inject.Provider<MapRepository> mapRepository;

  private final javax.inject.Provider<NetworkConnectionProvider> networkConnectionProvider;

  public MarkerUseCaseFactory(javax.inject.Provider<MapRepository> mapRepository, javax.inject.Provider<NetworkConnectionProvider> networkConnectionProvider) {
    assert mapRepository != null;
    this.mapRepository = mapRepository;
    assert networkConnectionProvider != null;
    this.networkConnectionProvider = networkConnectionProvider;
  }

  @Override
  public ShareLocationUseCase get() {
    // The same two dependency types also feed the unshare and status-check use case factories in
    // this package; this one differs only in the class it constructs.
    return new ShareLocationUseCase(mapRepository.get(), networkConnectionProvider.get());
  }

  public static Factory<ShareLocationUseCase> newInstance(javax.inject.Provider<MapRepository> mapRepository, javax.inject.Provider<NetworkConnectionProvider> networkConnectionProvider) {
    return new MarkerUseCaseFactory(mapRepository, networkConnectionProvider);
  }
}
