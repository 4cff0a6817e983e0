/*
 * Builds a repository implementation for dependency injection: each get() asks the stored MapApi
 * provider for an instance and passes it into a new MapDataRepositoryImpl.
 */
package com.solvarel.home.map.data;

import com.solvarel.home.map.api.MapApi;

import dagger.internal.Factory;

public final class MapRepositoryFactory implements Factory<MapDataRepositoryImpl> {
  private final javax.inject.Provider<MapApi> mapApi;

  public MapRepositoryFactory(javax.inject.Provider<MapApi> mapApi) {
    assert mapApi != null;
    this.mapApi = mapApi;
  }

  @Override
  public MapDataRepositoryImpl get() {
    return new MapDataRepositoryImpl(mapApi.get());
  }

  public static Factory<MapDataRepositoryImpl> newInstance(javax.inject.Provider<MapApi> mapApi) {
    return new MapRepositoryFactory(mapApi);
  }
}
