/*
 * Creates an AllCollectionsInteractor from four providers: an AllCollectionsRouter, an RxJava
 * Scheduler, a ContentCollectionsRepository and a FetchContentCollectionsUseCase. get delegates to
 * provide, which asks each provider for a value and passes the four values to the interactor
 * constructor, so every call returns a new interactor, while whether its dependencies are shared
 * is up to the providers.
 */
package com.solvarel.content.collections.allcollections.mvi;

import com.solvarel.content.collections.allcollections.AllCollectionsRouter;
import com.solvarel.content.repositories.ContentCollectionsRepository;
import com.solvarel.content.usecases.collections.FetchContentCollectionsUseCase;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class AllCollectionsMviFactory implements Factory<AllCollectionsInteractor> {
  private final Provider<AllCollectionsRouter> collectionsProvider;
  private final Provider<Scheduler> schedulerProvider;
  private final Provider<ContentCollectionsRepository> repositoryProvider;
  private final Provider<FetchContentCollectionsUseCase> useCaseProvider;

  public AllCollectionsMviFactory(Provider<AllCollectionsRouter> collectionsProvider,
      Provider<Scheduler> schedulerProvider, Provider<ContentCollectionsRepository> repositoryProvider,
      Provider<FetchContentCollectionsUseCase> useCaseProvider) {
    // The asserts are checked only with assertions enabled; without them a null provider is stored
    // and throws later when provide calls get() on it.
    assert collectionsProvider != null;
    this.collectionsProvider = collectionsProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert useCaseProvider != null;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public AllCollectionsInteractor get() {
    return provide();
  }

  public static Factory<AllCollectionsInteractor> create(Provider<AllCollectionsRouter> collectionsProvider,
      Provider<Scheduler> schedulerProvider, Provider<ContentCollectionsRepository> repositoryProvider,
      Provider<FetchContentCollectionsUseCase> useCaseProvider) {
    return new AllCollectionsMviFactory(collectionsProvider, schedulerProvider, repositoryProvider, useCaseProvider);
  }

  public AllCollectionsInteractor provide() {
    // Arguments are read left to right, so the providers are called in the order router,
    // scheduler, repository, use case, matching the interactor constructor's parameter order.
    return new AllCollectionsInteractor(collectionsProvider.get(), schedulerProvider.get(), repositoryProvider.get(), useCaseProvider.get());
  }
}
