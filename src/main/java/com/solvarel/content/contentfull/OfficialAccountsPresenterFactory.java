/*
 * Supplies FetchOfferUseCase instances. It keeps five providers, for the OfficialAccountsApi, a
 * ParserProvider, a SaveOffersUseCase, the IdentityRepository and a BuildProvider, and resolves
 * none of them until get() is called. get() delegates to newInstance(), which resolves each
 * provider once and constructs a new use case, so nothing is kept between calls.
 */
package com.solvarel.content.contentfull;

import com.solvarel.common.android.BuildProvider;
import com.solvarel.common.response.ParserProvider;
import com.solvarel.content.model.network.OfficialAccountsApi;
import com.solvarel.identity.IdentityRepository;

import javax.inject.Provider;

public final class OfficialAccountsPresenterFactory implements dagger.internal.Factory<FetchOfferUseCase> {
  private final Provider<OfficialAccountsApi> officialAccountsApi;

  private final Provider<ParserProvider> parserProvider;

  /**
   * Its get() runs on each newInstance(), so unless its own binding is scoped, every
   * FetchOfferUseCase receives its own SaveOffersUseCase.
   */
  private final Provider<SaveOffersUseCase> saveOffersUseCase;

  private final Provider<IdentityRepository> identityRepository;

  private final Provider<BuildProvider> buildProvider;

  public OfficialAccountsPresenterFactory(Provider<OfficialAccountsApi> officialAccountsApi,
      Provider<ParserProvider> parserProvider, Provider<SaveOffersUseCase> saveOffersUseCase, Provider<IdentityRepository> identityRepository, Provider<BuildProvider> buildProvider) {
    // These checks run only with assertions enabled. In a normal run a null provider passes here
    // and fails at its first get() call.
    assert officialAccountsApi != null;
    this.officialAccountsApi = officialAccountsApi;
    assert parserProvider != null;
    this.parserProvider = parserProvider;
    assert saveOffersUseCase != null;
    this.saveOffersUseCase = saveOffersUseCase;
    assert identityRepository != null;
    this.identityRepository = identityRepository;
    assert buildProvider != null;
    this.buildProvider = buildProvider;
  }

  @Override
  public FetchOfferUseCase get() {
    return newInstance();
  }

  public FetchOfferUseCase newInstance() {
    // Arguments are evaluated left to right, so providers are resolved in this order. The order
    // must match the FetchOfferUseCase constructor.
    return new FetchOfferUseCase(officialAccountsApi.get(), parserProvider.get(), saveOffersUseCase.get(), identityRepository.get(), buildProvider.get());
  }

  /**
   * Static entry point used in place of the constructor; it takes the providers in the same order
   * the constructor stores them.
   */
  public static dagger.internal.Factory<FetchOfferUseCase> create(
      Provider<OfficialAccountsApi> officialAccountsApi, Provider<ParserProvider> parserProvider, Provider<SaveOffersUseCase> saveOffersUseCase, Provider<IdentityRepository> identityRepository, Provider<BuildProvider> buildProvider) {
    return new OfficialAccountsPresenterFactory(officialAccountsApi, parserProvider, saveOffersUseCase, identityRepository, buildProvider);
  }
}
