package com.solvarel.home.map.usecases;

import com.solvarel.common.android.context.NetworkConnectionProvider;
import com.solvarel.common.response.GsonParserProvider;
import com.solvarel.contacts.LoadContactNameUseCase;
import com.solvarel.home.map.data.MapDataRepository;

import dagger.internal.Factory;

/**
 * Supplies FriendsAroundMeUseCase. Each get() queries all four providers, so every call gets new
 * instances unless a provider scopes its value.
 */
public final class ContactsUseCaseFactory implements Factory<FriendsAroundMeUseCase> {
  private final javax.inject.Provider<MapDataRepository> mapRepository;

  private final javax.inject.Provider<NetworkConnectionProvider> scheduler;

  private final javax.inject.Provider<LoadContactNameUseCase> contactsRepository;

  private final javax.inject.Provider<GsonParserProvider> analytics;

  /**
   * These null checks are asserts and are active only with assertions enabled. Otherwise a null
   * provider fails on the first get().
   */
  public ContactsUseCaseFactory(javax.inject.Provider<MapDataRepository> mapRepository, javax.inject.Provider<NetworkConnectionProvider> scheduler, javax.inject.Provider<LoadContactNameUseCase> contactsRepository, javax.inject.Provider<GsonParserProvider> analytics) {
    assert mapRepository != null;
    this.mapRepository = mapRepository;
    assert scheduler != null;
    this.scheduler = scheduler;
    assert contactsRepository != null;
    this.contactsRepository = contactsRepository;
    assert analytics != null;
    this.analytics = analytics;
  }

  @Override
  public FriendsAroundMeUseCase get() {
    // Arguments follow the FriendsAroundMeUseCase constructor order: repository, connection
    // provider, contact-name use case, then parser provider.
    return new FriendsAroundMeUseCase(mapRepository.get(), scheduler.get(), contactsRepository.get(), analytics.get());
  }

  public static Factory<FriendsAroundMeUseCase> newInstance(javax.inject.Provider<MapDataRepository> mapRepository, javax.inject.Provider<NetworkConnectionProvider> scheduler, javax.inject.Provider<LoadContactNameUseCase> contactsRepository, javax.inject.Provider<GsonParserProvider> analytics) {
    return new ContactsUseCaseFactory(mapRepository, scheduler, contactsRepository, analytics);
  }
}
