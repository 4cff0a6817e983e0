/*
 * Builds OfficialAccountDetailsInteractor for Dagger from nine providers: a router, an RxJava
 * Scheduler, the account id, an analytics holder, the accounts repository and four use cases. The
 * fields keep the providers, not their values. Each get() therefore asks every provider once and
 * passes the results to the constructor in a fixed order, producing a new interactor per call.
 * create() only wraps the constructor and adds no checks of its own.
 */
package com.solvarel.content.accounts.details.mvi;

import com.solvarel.content.accounts.details.OfficialAccountDetailsAnalyticsHolder;
import com.solvarel.content.accounts.details.OfficialAccountDetailsRouter;
import com.solvarel.content.contentfull.ToggleSubscriptionUseCase;
import com.solvarel.content.repositories.OfficialAccountsRepository;
import com.solvarel.content.usecases.officialaccounts.FetchOfficialAccountByIdUseCase;
import com.solvarel.content.usecases.officialaccounts.FetchOfficialAccountFeedUseCase;
import com.solvarel.content.usecases.officialaccounts.ToggleFollowOfficialAccountUseCase;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class AccountDetailsPresenterFactory implements Factory<OfficialAccountDetailsInteractor> {
  /**
   * Supplies the OfficialAccountDetailsRouter, the first constructor argument.
   */
  private final Provider<OfficialAccountDetailsRouter> detailsProvider;
  /**
   * Supplies the RxJava Scheduler, the second argument.
   */
  private final Provider<Scheduler> schedulerProvider;
  private final Provider<String> accountIdProvider;
  private final Provider<OfficialAccountDetailsAnalyticsHolder> analyticsProvider;
  private final Provider<OfficialAccountsRepository> dataRepositoryProvider;
  /**
   * Supplies the FetchOfficialAccountByIdUseCase, passed sixth to the interactor constructor.
   */
  private final Provider<FetchOfficialAccountByIdUseCase> followUseCaseProvider;
  /**
   * Supplies the ToggleFollowOfficialAccountUseCase, passed seventh.
   */
  private final Provider<ToggleFollowOfficialAccountUseCase> loadUseCaseProvider;
  /**
   * Supplies the ToggleSubscriptionUseCase, passed eighth.
   */
  private final Provider<ToggleSubscriptionUseCase> contentfulStoreProvider;
  /**
   * Supplies the FetchOfficialAccountFeedUseCase, passed ninth and last.
   */
  private final Provider<FetchOfficialAccountFeedUseCase> unfollowUseCaseProvider;

  public AccountDetailsPresenterFactory(Provider<OfficialAccountDetailsRouter> detailsProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<String> accountIdProvider,
      Provider<OfficialAccountDetailsAnalyticsHolder> analyticsProvider,
      Provider<OfficialAccountsRepository> dataRepositoryProvider,
      Provider<FetchOfficialAccountByIdUseCase> followUseCaseProvider,
      Provider<ToggleFollowOfficialAccountUseCase> loadUseCaseProvider,
      Provider<ToggleSubscriptionUseCase> contentfulStoreProvider,
      Provider<FetchOfficialAccountFeedUseCase> unfollowUseCaseProvider) {
    // The asserts guard against null providers only when assertions are enabled. Otherwise a null
    // is stored here and surfaces as a NullPointerException in createPresenter().
    assert detailsProvider != null;
    this.detailsProvider = detailsProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert accountIdProvider != null;
    this.accountIdProvider = accountIdProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
    assert followUseCaseProvider != null;
    this.followUseCaseProvider = followUseCaseProvider;
    assert loadUseCaseProvider != null;
    this.loadUseCaseProvider = loadUseCaseProvider;
    assert contentfulStoreProvider != null;
    this.contentfulStoreProvider = contentfulStoreProvider;
    assert unfollowUseCaseProvider != null;
    this.unfollowUseCaseProvider = unfollowUseCaseProvider;
  }

  @Override
  public OfficialAccountDetailsInteractor get() {
    return createPresenter();
  }

  public OfficialAccountDetailsInteractor createPresenter() {
    // Java evaluates the arguments left to right, so any work done while creating dependencies
    // happens in this order: router first, feed use case last. A provider that throws stops
    // construction before any later provider is called.
    return new OfficialAccountDetailsInteractor(detailsProvider.get(), schedulerProvider.get(), accountIdProvider.get(), analyticsProvider.get(), dataRepositoryProvider.get(), followUseCaseProvider.get(), loadUseCaseProvider.get(), contentfulStoreProvider.get(), unfollowUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same nine providers in the same order. It
   * returns the factory typed only as Factory, which hides createPresenter() from callers.
   */
  public static Factory<OfficialAccountDetailsInteractor> create(
      Provider<OfficialAccountDetailsRouter> detailsProvider, Provider<Scheduler> schedulerProvider,
      Provider<String> accountIdProvider,
      Provider<OfficialAccountDetailsAnalyticsHolder> analyticsProvider,
      Provider<OfficialAccountsRepository> dataRepositoryProvider,
      Provider<FetchOfficialAccountByIdUseCase> followUseCaseProvider,
      Provider<ToggleFollowOfficialAccountUseCase> loadUseCaseProvider,
      Provider<ToggleSubscriptionUseCase> contentfulStoreProvider,
      Provider<FetchOfficialAccountFeedUseCase> unfollowUseCaseProvider) {
    return new AccountDetailsPresenterFactory(detailsProvider, schedulerProvider, accountIdProvider, analyticsProvider, dataRepositoryProvider, followUseCaseProvider, loadUseCaseProvider, contentfulStoreProvider, unfollowUseCaseProvider);
  }
}
