/*
 * Produces FriendsAroundMeUseCase objects for the injector from four providers: map data
 * repository, network connection, contact name loading and JSON parser. Construction only stores
 * the providers; the real dependencies are fetched each time get() runs and handed straight to a
 * new use case.
 */
package com.solvarel.home.map.usecases;

import com.solvarel.common.android.context.NetworkConnectionProvider;
import com.solvarel.common.response.GsonParserProvider;
import com.solvarel.contacts.LoadContactNameUseCase;
import com.solvarel.home.map.data.MapDataRepository;

import dagger.internal.Factory;

public final class ContactsUseCaseFactory implements Factory<FriendsAroundMeUseCase> {
  private final javax.inject.Provider<MapDataRepository> mapDataRepository;

  private final javax.inject.Provider<NetworkConnectionProvider> networkConnectionProvider;

  private final javax.inject.Provider<LoadContactNameUseCase> loadContactNameUseCase;

  private final javax.inject.Provider<GsonParserProvider> parserProvider;

  /**
   * The assert lines check for null only when the JVM runs with assertions enabled; otherwise a
   * null provider is stored and the failure surfaces later as a NullPointerException inside get().
   */
  public ContactsUseCaseFactory(javax.inject.Provider<MapDataRepository> mapDataRepository, javax.inject.Provider<NetworkConnectionProvider> networkConnectionProvider, javax.inject.Provider<LoadContactNameUseCase> loadContactNameUseCase, javax.inject.Provider<GsonParserProvider> parserProvider) {
    assert mapDataRepository != null;
    this.mapDataRepository = mapDataRepository;
    assert networkConnectionProvider != null;
    this.networkConnectionProvider = networkConnectionProvider;
    assert loadContactNameUseCase != null;
    this.loadContactNameUseCase = loadContactNameUseCase;
    assert parserProvider != null;
    this.parserProvider = parserProvider;
  }

  @Override
  public FriendsAroundMeUseCase get() {
    return new FriendsAroundMeUseCase(mapDataRepository.get(), networkConnectionProvider.get(), loadContactNameUseCase.get(), parserProvider.get());
  }

  /**
   * Static shortcut that returns the same object the public constructor would, typed as the
   * Factory interface.
   */
  public static Factory<FriendsAroundMeUseCase> newInstance(javax.inject.Provider<MapDataRepository> mapDataRepository, javax.inject.Provider<NetworkConnectionProvider> networkConnectionProvider, javax.inject.Provider<LoadContactNameUseCase> loadContactNameUseCase, javax.inject.Provider<GsonParserProvider> parserProvider) {
    return new ContactsUseCaseFactory(mapDataRepository, networkConnectionProvider, loadContactNameUseCase, parserProvider);
  }
}
