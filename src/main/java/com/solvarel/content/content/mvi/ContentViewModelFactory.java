/*
 * Supplies a ContentInteractor built by constructor injection alone, with no members-injection
 * step. Each get() pulls one value from each of the five providers: content id, contents
 * repository, fetch-by-id use case, router and scheduler. It passes them in that order to a new
 * ContentInteractor. create() only wraps the providers in a new factory, and the constructor only
 * stores them.
 */
package com.solvarel.content.content.mvi;

import com.solvarel.content.content.ContentRouter;
import com.solvarel.content.repositories.ContentsRepository;
import com.solvarel.content.usecases.contents.FetchContentByIdUseCase;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class ContentViewModelFactory implements Factory<ContentInteractor> {
  private final Provider<String> contentIdProvider;

  private final Provider<ContentsRepository> repositoryProvider;

  private final Provider<FetchContentByIdUseCase> useCaseProvider;

  private final Provider<ContentRouter> routerProvider;

  private final Provider<Scheduler> schedulerProvider;

  public ContentViewModelFactory(
      Provider<String> contentIdProvider,
      Provider<ContentsRepository> repositoryProvider,
      Provider<FetchContentByIdUseCase> useCaseProvider,
      Provider<ContentRouter> routerProvider,
      Provider<Scheduler> schedulerProvider) {
    // The null checks apply only when assertions are enabled. Otherwise a null provider is kept,
    // and the first get() throws a NullPointerException when it calls that provider.
    assert contentIdProvider != null;
    this.contentIdProvider = contentIdProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert useCaseProvider != null;
    this.useCaseProvider = useCaseProvider;
    assert routerProvider != null;
    this.routerProvider = routerProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ContentInteractor get() {
    // Arguments are evaluated left to right, so the providers are queried in this order. Every
    // call returns a new interactor; the providers alone decide whether its dependencies are
    // shared between calls.
    return new ContentInteractor(
        contentIdProvider.get(),
        repositoryProvider.get(),
        useCaseProvider.get(),
        routerProvider.get(),
        schedulerProvider.get());
  }

  public static Factory<ContentInteractor> create(
      Provider<String> contentIdProvider,
      Provider<ContentsRepository> repositoryProvider,
      Provider<FetchContentByIdUseCase> useCaseProvider,
      Provider<ContentRouter> routerProvider,
      Provider<Scheduler> schedulerProvider) {
    return new ContentViewModelFactory(contentIdProvider, repositoryProvider, useCaseProvider, routerProvider, schedulerProvider);
  }
}
