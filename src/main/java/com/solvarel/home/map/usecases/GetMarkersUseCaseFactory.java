package com.solvarel.home.map.usecases;

import com.solvarel.common.android.context.NetworkConnectionProvider;
import com.solvarel.home.map.api.MapApi;

import dagger.internal.Factory;

/**
 * Supplies FetchOfficialAccountProductsUseCase, built on each get() from the MapApi and
 * NetworkConnectionProvider current at that call.
 */
public final class GetMarkersUseCaseFactory implements Factory<FetchOfficialAccountProductsUseCase> {
  private final javax.inject.Provider<MapApi> mapApi;

  private final javax.inject.Provider<NetworkConnectionProvider> scheduler;

  /**
   * The asserts catch null providers only when assertions are enabled.
   */
  public GetMarkersUseCaseFactory(javax.inject.Provider<MapApi> mapApi, javax.inject.Provider<NetworkConnectionProvider> scheduler) {
    assert mapApi != null;
    this.mapApi = mapApi;
    assert scheduler != null;
    this.scheduler = scheduler;
  }

  @Override
  public FetchOfficialAccountProductsUseCase get() {
    return new FetchOfficialAccountProductsUseCase(mapApi.get(), scheduler.get());
  }

  public static Factory<FetchOfficialAccountProductsUseCase> newInstance(javax.inject.Provider<MapApi> mapApi, javax.inject.Provider<NetworkConnectionProvider> scheduler) {
    return new GetMarkersUseCaseFactory(mapApi, scheduler);
  }
}
