/*
 * Builds a FetchOffersForChannelUseCase from six injected providers: a Context, an
 * OfficialAccountsApi, a SaveOffersForChannelUseCase, a FetchDailyOffersUseCase, an
 * IdentityRepository and a BuildProvider. The constructor and the static create method only store
 * the providers, and nothing is resolved until get() runs. Each get() goes through newInstance(),
 * which pulls one value from every provider and passes them to the use case constructor, so every
 * call yields a fresh use case.
 */
package com.solvarel.content.contentfull;

import android.content.Context;

import com.solvarel.common.android.BuildProvider;
import com.solvarel.content.model.network.OfficialAccountsApi;
import com.solvarel.identity.IdentityRepository;

import javax.inject.Provider;

public final class ContentFullPresenterFactory implements dagger.internal.Factory<FetchOffersForChannelUseCase> {
  private final Provider<Context> context;

  private final Provider<OfficialAccountsApi> officialAccountsApi;

  private final Provider<SaveOffersForChannelUseCase> saveOffersForChannelUseCase;

  private final Provider<FetchDailyOffersUseCase> fetchDailyOffersUseCase;

  private final Provider<IdentityRepository> identityRepository;

  private final Provider<BuildProvider> buildProvider;

  public ContentFullPresenterFactory(Provider<Context> context,
      Provider<OfficialAccountsApi> officialAccountsApi,
      Provider<SaveOffersForChannelUseCase> saveOffersForChannelUseCase,
      Provider<FetchDailyOffersUseCase> fetchDailyOffersUseCase, Provider<IdentityRepository> identityRepository, Provider<BuildProvider> buildProvider) {
    // Java assert statements check only when assertions are enabled at runtime. Otherwise a null
    // provider is stored as is and shows up as a NullPointerException when newInstance() first
    // calls get() on it.
    assert context != null;
    this.context = context;
    assert officialAccountsApi != null;
    this.officialAccountsApi = officialAccountsApi;
    assert saveOffersForChannelUseCase != null;
    this.saveOffersForChannelUseCase = saveOffersForChannelUseCase;
    assert fetchDailyOffersUseCase != null;
    this.fetchDailyOffersUseCase = fetchDailyOffersUseCase;
    assert identityRepository != null;
    this.identityRepository = identityRepository;
    assert buildProvider != null;
    this.buildProvider = buildProvider;
  }

  @Override
  public FetchOffersForChannelUseCase get() {
    return newInstance();
  }

  /**
   * Public, so a holder of the factory can build an instance directly. It does no caching, so two
   * calls give two distinct use case objects.
   */
  public FetchOffersForChannelUseCase newInstance() {
    return new FetchOffersForChannelUseCase(context.get(), officialAccountsApi.get(), saveOffersForChannelUseCase.get(), fetchDailyOffersUseCase.get(), identityRepository.get(), buildProvider.get());
  }

  public static dagger.internal.Factory<FetchOffersForChannelUseCase> create(Provider<Context> context,
      Provider<OfficialAccountsApi> officialAccountsApi,
      Provider<SaveOffersForChannelUseCase> saveOffersForChannelUseCase,
      Provider<FetchDailyOffersUseCase> fetchDailyOffersUseCase, Provider<IdentityRepository> identityRepository, Provider<BuildProvider> buildProvider) {
    return new ContentFullPresenterFactory(context, officialAccountsApi, saveOffersForChannelUseCase, fetchDailyOffersUseCase, identityRepository, buildProvider);
  }
}
