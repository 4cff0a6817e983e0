package com.solvarel.content.contentfull;

import android.content.Context;

import com.solvarel.common.android.BuildProvider;
import com.solvarel.content.model.network.OfficialAccountsApi;
import com.solvarel.identity.IdentityRepository;

import javax.inject.Provider;

/**
 * Builds a fresh FetchOffersForChannelUseCase on each get() from six providers. None of them is
 * resolved until then, so constructing this factory only stores references.
 */
public final class ContentFullPresenterFactory implements dagger.internal.Factory<FetchOffersForChannelUseCase> {
  private final Provider<Context> context;

  private final Provider<OfficialAccountsApi> officialAccountsApi;

  private final Provider<SaveOffersForChannelUseCase> contentFullCache;

  private final Provider<FetchDailyOffersUseCase> contentFullDataSource;

  private final Provider<IdentityRepository> userSession;

  private final Provider<BuildProvider> buildProvider;

  public ContentFullPresenterFactory(Provider<Context> context,
      Provider<OfficialAccountsApi> officialAccountsApi,
      Provider<SaveOffersForChannelUseCase> contentFullCache,
      Provider<FetchDailyOffersUseCase> contentFullDataSource, Provider<IdentityRepository> userSession, Provider<BuildProvider> buildProvider) {
    // With assertions disabled these checks are skipped, and a null provider shows up only as a
    // NullPointerException inside newInstance().
    assert context != null;
    this.context = context;
    assert officialAccountsApi != null;
    this.officialAccountsApi = officialAccountsApi;
    assert contentFullCache != null;
    this.contentFullCache = contentFullCache;
    assert contentFullDataSource != null;
    this.contentFullDataSource = contentFullDataSource;
    assert userSession != null;
    this.userSession = userSession;
    assert buildProvider != null;
    this.buildProvider = buildProvider;
  }

  @Override
  public FetchOffersForChannelUseCase get() {
    return newInstance();
  }

  public FetchOffersForChannelUseCase newInstance() {
    // Providers are passed by position, not by field name: the third argument is the
    // SaveOffersForChannelUseCase from contentFullCache, the fourth the FetchDailyOffersUseCase
    // from contentFullDataSource.
    return new FetchOffersForChannelUseCase(context.get(), officialAccountsApi.get(), contentFullCache.get(), contentFullDataSource.get(), userSession.get(), buildProvider.get());
  }

  public static dagger.internal.Factory<FetchOffersForChannelUseCase> create(Provider<Context> context,
      Provider<OfficialAccountsApi> officialAccountsApi,
      Provider<SaveOffersForChannelUseCase> contentFullCache,
      Provider<FetchDailyOffersUseCase> contentFullDataSource, Provider<IdentityRepository> userSession, Provider<BuildProvider> buildProvider) {
    return new ContentFullPresenterFactory(context, officialAccountsApi, contentFullCache, contentFullDataSource, userSession, buildProvider);
  }
}
