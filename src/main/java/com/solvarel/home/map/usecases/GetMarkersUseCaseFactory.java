/*
 * Builds FetchOfficialAccountProductsUseCase objects that take MapApi directly rather than a
 * repository, together with a NetworkConnectionProvider; both come from providers captured at
 * construction.
 */
package com.solvarel.home.map.usecases;

import com.solvarel.common.android.context.NetworkConnectionProvider;
import com.solvarel.home.map.api.MapApi;

import dagger.internal.Factory;

public final class GetMarkersUseCaseFactory implements Factory<FetchOfficialAccountProductsUseCase> {
  private final javax.inject.Provider<MapApi> mapApi;

  private final javax.inject.Provider<NetworkConnectionProvider> networkConnectionProvider;

  public GetMarkersUseCaseFactory(javax.inject.Provider<MapApi> mapApi, javax.inject.Provider<NetworkConnectionProvider> networkConnectionProvider) {
    assert mapApi != null;
    this.mapApi = mapApi;
    assert networkConnectionProvider != null;
    this.networkConnectionProvider = networkConnectionProvider;
  }

  @Override
  public FetchOfficialAccountProductsUseCase get() {
    // Each call constructs a new use case and queries the API provider before the network
    // provider, matching the constructor's parameter order.
    return new FetchOfficialAccountProductsUseCase(mapApi.get(), networkConnectionProvider.get());
  }

  public static Factory<FetchOfficialAccountProductsUseCase> newInstance(javax.inject.Provider<MapApi> mapApi, javax.inject.Provider<NetworkConnectionProvider> networkConnectionProvider) {
    return new GetMarkersUseCaseFactory(mapApi, networkConnectionProvider);
  }
}
