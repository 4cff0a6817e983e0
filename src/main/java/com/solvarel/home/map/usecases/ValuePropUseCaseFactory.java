package com.solvarel.home.map.usecases;

import com.solvarel.common.android.context.NetworkConnectionProvider;
import com.solvarel.home.map.data.MapDataRepository;

import dagger.internal.Factory;

/**
 * Supplies GetOfficialAccountsListUseCase. It takes a MapDataRepository, not the MapRepository the
 * share-location factories use.
 */
public final class ValuePropUseCaseFactory implements Factory<GetOfficialAccountsListUseCase> {
  private final javax.inject.Provider<MapDataRepository> mapRepository;

  private final javax.inject.Provider<NetworkConnectionProvider> scheduler;

  public ValuePropUseCaseFactory(javax.inject.Provider<MapDataRepository> mapRepository, javax.inject.Provider<NetworkConnectionProvider> scheduler) {
    assert mapRepository != null;
    this.mapRepository = mapRepository;
    assert scheduler != null;
    this.scheduler = scheduler;
  }

  /**
   * Builds a new use case on every call, and the providers are resolved here rather than in the
   * constructor.
   */
  @Override
  public GetOfficialAccountsListUseCase get() {
    return new GetOfficialAccountsListUseCase(mapRepository.get(), scheduler.get());
  }

  public static Factory<GetOfficialAccountsListUseCase> newInstance(javax.inject.Provider<MapDataRepository> mapRepository, javax.inject.Provider<NetworkConnectionProvider> scheduler) {
    return new ValuePropUseCaseFactory(mapRepository, scheduler);
  }
}
