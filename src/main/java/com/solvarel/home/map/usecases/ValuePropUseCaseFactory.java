/*
 * Produces GetOfficialAccountsListUseCase instances for the injector, each built from a
 * MapDataRepository and a NetworkConnectionProvider fetched through stored providers on every
 * get().
 */
package com.solvarel.home.map.usecases;

import com.solvarel.common.android.context.NetworkConnectionProvider;
import com.solvarel.home.map.data.MapDataRepository;

import dagger.internal.Factory;

public final class ValuePropUseCaseFactory implements Factory<GetOfficialAccountsListUseCase> {
  private final javax.inject.Provider<MapDataRepository> mapDataRepository;

  private final javax.inject.Provider<NetworkConnectionProvider> networkConnectionProvider;

  /**
   * These null checks run only when assertions are enabled.
   */
  public ValuePropUseCaseFactory(javax.inject.Provider<MapDataRepository> mapDataRepository, javax.inject.Provider<NetworkConnectionProvider> networkConnectionProvider) {
    assert mapDataRepository != null;
    this.mapDataRepository = mapDataRepository;
    assert networkConnectionProvider != null;
    this.networkConnectionProvider = networkConnectionProvider;
  }

  @Override
  public GetOfficialAccountsListUseCase get() {
    // Nothing is memoised: every call returns a new use case, and any sharing must come from how
    // the calling component wraps this factory.
    return new GetOfficialAccountsListUseCase(mapDataRepository.get(), networkConnectionProvider.get());
  }

  public static Factory<GetOfficialAccountsListUseCase> newInstance(javax.inject.Provider<MapDataRepository> mapDataRepository, javax.inject.Provider<NetworkConnectionProvider> networkConnectionProvider) {
    return new ValuePropUseCaseFactory(mapDataRepository, networkConnectionProvider);
  }
}
