/*
 * Builds FetchChannelsUseCase for the dependency graph from three providers and a members
 * injector, all stored at construction. Each get() asks every provider for a value in argument
 * order and constructs the use case. It then hands the use case to the members injector, which
 * fills its injectable members and returns the same object.
 */
package com.solvarel.content.usecases.channels;

import com.solvarel.common.android.BuildProvider;
import com.solvarel.content.model.network.OfficialAccountsApi;
import com.solvarel.identity.IdentityManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new FetchChannelsUseCase on every get(), then injects its members.
 */
public final class FetchChannelsUseCase_Factory implements Factory<FetchChannelsUseCase> {
  private final MembersInjector<FetchChannelsUseCase> membersInjector;
  private final Provider<OfficialAccountsApi> officialAccountsApi;
  private final Provider<IdentityManager> identityManager;
  private final Provider<BuildProvider> buildProvider;

  public FetchChannelsUseCase_Factory(MembersInjector<FetchChannelsUseCase> membersInjector, Provider<OfficialAccountsApi> officialAccountsApi, Provider<IdentityManager> identityManager, Provider<BuildProvider> buildProvider) {
    // Each assert fires only with JVM assertions enabled; without them a null argument is stored
    // and surfaces as a NullPointerException at get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert officialAccountsApi != null;
    this.officialAccountsApi = officialAccountsApi;
    assert identityManager != null;
    this.identityManager = identityManager;
    assert buildProvider != null;
    this.buildProvider = buildProvider;
  }

  @Override
  public FetchChannelsUseCase get() {
    // Members injection runs after the constructor returns, so the constructor sees only the three
    // provided values and never an injected member.
    return MembersInjectors.injectMembers(membersInjector, new FetchChannelsUseCase(officialAccountsApi.get(), identityManager.get(), buildProvider.get()));
  }

  public static Factory<FetchChannelsUseCase> create(MembersInjector<FetchChannelsUseCase> membersInjector, Provider<OfficialAccountsApi> officialAccountsApi, Provider<IdentityManager> identityManager, Provider<BuildProvider> buildProvider) {
    return new FetchChannelsUseCase_Factory(membersInjector, officialAccountsApi, identityManager, buildProvider);
  }
}
