/*
 * Creates a DiscoverContentCollectionsInteractor from six providers: a
 * DiscoverContentCollectionsRouter, an RxJava Scheduler, a ContentCollectionsRepository, a
 * FetchDiscoverCollectionsContentUseCase, a ToggleFollowOfficialAccountUseCase and a
 * ToggleSubscriptionUseCase. get delegates to provide, which takes one value from each provider
 * and passes them to the interactor constructor. Every call therefore yields a new interactor,
 * whose dependencies are shared or not as the providers decide.
 */
package com.solvarel.content.collections.discoverscreen.mvi;

import com.solvarel.content.collections.discoverscreen.DiscoverContentCollectionsRouter;
import com.solvarel.content.contentfull.ToggleSubscriptionUseCase;
import com.solvarel.content.repositories.ContentCollectionsRepository;
import com.solvarel.content.usecases.collections.FetchDiscoverCollectionsContentUseCase;
import com.solvarel.content.usecases.officialaccounts.ToggleFollowOfficialAccountUseCase;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class DiscoverMviFactory implements Factory<DiscoverContentCollectionsInteractor> {
  private final Provider<DiscoverContentCollectionsRouter> collectionsProvider;
  private final Provider<Scheduler> schedulerProvider;
  private final Provider<ContentCollectionsRepository> repositoryProvider;
  /**
   * Holds the FetchDiscoverCollectionsContentUseCase provider, passed fourth.
   */
  private final Provider<FetchDiscoverCollectionsContentUseCase> fetchUseCaseProvider;
  /**
   * Holds the ToggleFollowOfficialAccountUseCase provider, passed fifth.
   */
  private final Provider<ToggleFollowOfficialAccountUseCase> loadUseCaseProvider;
  /**
   * Holds the ToggleSubscriptionUseCase provider, passed last.
   */
  private final Provider<ToggleSubscriptionUseCase> contentProvider;

  public DiscoverMviFactory(Provider<DiscoverContentCollectionsRouter> collectionsProvider,
      Provider<Scheduler> schedulerProvider, Provider<ContentCollectionsRepository> repositoryProvider,
      Provider<FetchDiscoverCollectionsContentUseCase> fetchUseCaseProvider,
      Provider<ToggleFollowOfficialAccountUseCase> loadUseCaseProvider,
      Provider<ToggleSubscriptionUseCase> contentProvider) {
    // The asserts only act with assertions enabled; otherwise a null provider is kept and throws
    // at the first provide.
    assert collectionsProvider != null;
    this.collectionsProvider = collectionsProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert fetchUseCaseProvider != null;
    this.fetchUseCaseProvider = fetchUseCaseProvider;
    assert loadUseCaseProvider != null;
    this.loadUseCaseProvider = loadUseCaseProvider;
    assert contentProvider != null;
    this.contentProvider = contentProvider;
  }

  @Override
  public DiscoverContentCollectionsInteractor get() {
    return provide();
  }

  /**
   * Static entry point equivalent to the constructor, typed as Factory so callers see only the
   * interface.
   */
  public static Factory<DiscoverContentCollectionsInteractor> create(
      Provider<DiscoverContentCollectionsRouter> collectionsProvider, Provider<Scheduler> schedulerProvider,
      Provider<ContentCollectionsRepository> repositoryProvider,
      Provider<FetchDiscoverCollectionsContentUseCase> fetchUseCaseProvider,
      Provider<ToggleFollowOfficialAccountUseCase> loadUseCaseProvider,
      Provider<ToggleSubscriptionUseCase> contentProvider) {
    return new DiscoverMviFactory(collectionsProvider, schedulerProvider, repositoryProvider, fetchUseCaseProvider, loadUseCaseProvider, contentProvider);
  }

  public DiscoverContentCollectionsInteractor provide() {
    // get() is called on the providers left to right in the constructor's parameter order; a throw
    // from one stops the rest and no interactor is returned.
    return new DiscoverContentCollectionsInteractor(collectionsProvider.get(), schedulerProvider.get(), repositoryProvider.get(), fetchUseCaseProvider.get(), loadUseCaseProvider.get(), contentProvider.get());
  }
}
