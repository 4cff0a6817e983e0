/*
 * Assembles an OfferInteractor purely through its constructor, with no field-injection step. The
 * factory keeps eight providers, and on each get() it asks every one of them for exactly one
 * value. It passes the results positionally: content id, scheduler, contents repository,
 * fetch-by-id use case, the ApplyForOfferPromoUseCase, the ToggleFollowOfficialAccountUseCase, the
 * official-accounts repository and the OfferRouter. create() and the constructor share that same
 * parameter order.
 */
package com.solvarel.content.content.offer;

import com.solvarel.content.repositories.ContentsRepository;
import com.solvarel.content.repositories.OfficialAccountsRepository;
import com.solvarel.content.usecases.contents.ApplyForOfferPromoUseCase;
import com.solvarel.content.usecases.contents.FetchContentByIdUseCase;
import com.solvarel.content.usecases.officialaccounts.ToggleFollowOfficialAccountUseCase;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class OfferViewModelFactory implements Factory<OfferInteractor> {
  private final Provider<String> contentIdProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<ContentsRepository> repositoryProvider;

  private final Provider<FetchContentByIdUseCase> contentUseCaseProvider;

  private final Provider<ApplyForOfferPromoUseCase> subscribeUseCaseProvider;

  private final Provider<ToggleFollowOfficialAccountUseCase> promoUseCaseProvider;

  private final Provider<OfficialAccountsRepository> accountRepositoryProvider;

  private final Provider<OfferRouter> presenterProvider;

  public OfferViewModelFactory(
      Provider<String> contentIdProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<ContentsRepository> repositoryProvider,
      Provider<FetchContentByIdUseCase> contentUseCaseProvider,
      Provider<ApplyForOfferPromoUseCase> subscribeUseCaseProvider,
      Provider<ToggleFollowOfficialAccountUseCase> promoUseCaseProvider,
      Provider<OfficialAccountsRepository> accountRepositoryProvider,
      Provider<OfferRouter> presenterProvider) {
    // Each assert runs only when assertions are enabled. Without them a null provider is stored,
    // and the next get() throws a NullPointerException at that provider's call.
    assert contentIdProvider != null;
    this.contentIdProvider = contentIdProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert contentUseCaseProvider != null;
    this.contentUseCaseProvider = contentUseCaseProvider;
    assert subscribeUseCaseProvider != null;
    this.subscribeUseCaseProvider = subscribeUseCaseProvider;
    assert promoUseCaseProvider != null;
    this.promoUseCaseProvider = promoUseCaseProvider;
    assert accountRepositoryProvider != null;
    this.accountRepositoryProvider = accountRepositoryProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public OfferInteractor get() {
    // Java evaluates these arguments left to right, so the providers are queried in the listed
    // order. Each call builds a new interactor; whether the dependencies themselves are reused
    // across calls depends only on the providers.
    return new OfferInteractor(
        contentIdProvider.get(),
        schedulerProvider.get(),
        repositoryProvider.get(),
        contentUseCaseProvider.get(),
        subscribeUseCaseProvider.get(),
        promoUseCaseProvider.get(),
        accountRepositoryProvider.get(),
        presenterProvider.get());
  }

  /**
   * Static entry point. It adds no checks beyond the constructor's asserts and returns a fresh
   * factory each time it is called.
   */
  public static Factory<OfferInteractor> create(
      Provider<String> contentIdProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<ContentsRepository> repositoryProvider,
      Provider<FetchContentByIdUseCase> contentUseCaseProvider,
      Provider<ApplyForOfferPromoUseCase> subscribeUseCaseProvider,
      Provider<ToggleFollowOfficialAccountUseCase> promoUseCaseProvider,
      Provider<OfficialAccountsRepository> accountRepositoryProvider,
      Provider<OfferRouter> presenterProvider) {
    return new OfferViewModelFactory(contentIdProvider, schedulerProvider, repositoryProvider, contentUseCaseProvider, subscribeUseCaseProvider, promoUseCaseProvider, accountRepositoryProvider, presenterProvider);
  }
}
