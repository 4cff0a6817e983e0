package com.solvarel.content.contentfull;

import com.solvarel.common.android.BuildProvider;
import com.solvarel.common.response.ParserProvider;
import com.solvarel.content.model.network.OfficialAccountsApi;
import com.solvarel.identity.IdentityRepository;

import javax.inject.Provider;

/**
 * Dagger factory that returns a new FetchOfferUseCase on every get(). Nothing is cached here, so
 * each call yields a separate instance.
 */
public final class OfficialAccountsPresenterFactory implements dagger.internal.Factory<FetchOfferUseCase> {
  private final Provider<OfficialAccountsApi> officialAccountsApi;

  private final Provider<ParserProvider> errorHandler;

  private final Provider<SaveOffersUseCase> router;

  private final Provider<IdentityRepository> userSession;

  private final Provider<BuildProvider> buildProvider;

  public OfficialAccountsPresenterFactory(Provider<OfficialAccountsApi> officialAccountsApi,
      Provider<ParserProvider> errorHandler, Provider<SaveOffersUseCase> router, Provider<IdentityRepository> userSession, Provider<BuildProvider> buildProvider) {
    // These asserts run only when assertions are enabled. Without them, a null provider is stored
    // and fails with a NullPointerException at the first get().
    assert officialAccountsApi != null;
    this.officialAccountsApi = officialAccountsApi;
    assert errorHandler != null;
    this.errorHandler = errorHandler;
    assert router != null;
    this.router = router;
    assert userSession != null;
    this.userSession = userSession;
    assert buildProvider != null;
    this.buildProvider = buildProvider;
  }

  @Override
  public FetchOfferUseCase get() {
    return newInstance();
  }

  public FetchOfferUseCase newInstance() {
    // Arguments are evaluated left to right, so providers are resolved in this order. The order
    // must match the FetchOfferUseCase constructor: router supplies the SaveOffersUseCase.
    return new FetchOfferUseCase(officialAccountsApi.get(), errorHandler.get(), router.get(), userSession.get(), buildProvider.get());
  }

  public static dagger.internal.Factory<FetchOfferUseCase> create(
      Provider<OfficialAccountsApi> officialAccountsApi, Provider<ParserProvider> errorHandler, Provider<SaveOffersUseCase> router, Provider<IdentityRepository> userSession, Provider<BuildProvider> buildProvider) {
    return new OfficialAccountsPresenterFactory(officialAccountsApi, errorHandler, router, userSession, buildProvider);
  }
}
