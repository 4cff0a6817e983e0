/*
 * Creates a ContentCollectionDetailsInteractor from eight providers: a
 * ContentCollectionDetailsRouter, an RxJava Scheduler, a String, a ContentCollectionsRepository, a
 * FetchCollectionFeedUseCase, a FetchCollectionByIdUseCase, a ToggleFollowOfficialAccountUseCase
 * and a ToggleSubscriptionUseCase. get delegates to provide, which reads one value from each
 * provider and hands all eight to the interactor constructor, so each call returns a new
 * interactor. Whether the dependencies behind it are shared between interactors depends on the
 * providers, not on this class.
 */
package com.solvarel.content.collections.details.mvi;

import com.solvarel.content.collections.details.ContentCollectionDetailsRouter;
import com.solvarel.content.contentfull.ToggleSubscriptionUseCase;
import com.solvarel.content.repositories.ContentCollectionsRepository;
import com.solvarel.content.usecases.collections.FetchCollectionByIdUseCase;
import com.solvarel.content.usecases.collections.FetchCollectionFeedUseCase;
import com.solvarel.content.usecases.officialaccounts.ToggleFollowOfficialAccountUseCase;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class DetailsMviFactory implements Factory<ContentCollectionDetailsInteractor> {
  private final Provider<ContentCollectionDetailsRouter> collectionsProvider;
  private final Provider<Scheduler> schedulerProvider;
  /**
   * Supplies the String passed third to the interactor; it is read anew on each provide call.
   */
  private final Provider<String> idProvider;
  private final Provider<ContentCollectionsRepository> repositoryProvider;
  private final Provider<FetchCollectionFeedUseCase> fetchUseCaseProvider;
  /**
   * Holds the FetchCollectionByIdUseCase provider, passed sixth to the interactor.
   */
  private final Provider<FetchCollectionByIdUseCase> saveUseCaseProvider;
  /**
   * Holds the ToggleFollowOfficialAccountUseCase provider, passed seventh.
   */
  private final Provider<ToggleFollowOfficialAccountUseCase> loadUseCaseProvider;
  /**
   * Holds the ToggleSubscriptionUseCase provider, passed last.
   */
  private final Provider<ToggleSubscriptionUseCase> contentProvider;

  public DetailsMviFactory(Provider<ContentCollectionDetailsRouter> collectionsProvider,
      Provider<Scheduler> schedulerProvider, Provider<String> idProvider,
      Provider<ContentCollectionsRepository> repositoryProvider, Provider<FetchCollectionFeedUseCase> fetchUseCaseProvider,
      Provider<FetchCollectionByIdUseCase> saveUseCaseProvider,
      Provider<ToggleFollowOfficialAccountUseCase> loadUseCaseProvider,
      Provider<ToggleSubscriptionUseCase> contentProvider) {
    // The asserts only run with assertions enabled; otherwise a null provider is stored and throws
    // when provide first calls it.
    assert collectionsProvider != null;
    this.collectionsProvider = collectionsProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert idProvider != null;
    this.idProvider = idProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert fetchUseCaseProvider != null;
    this.fetchUseCaseProvider = fetchUseCaseProvider;
    assert saveUseCaseProvider != null;
    this.saveUseCaseProvider = saveUseCaseProvider;
    assert loadUseCaseProvider != null;
    this.loadUseCaseProvider = loadUseCaseProvider;
    assert contentProvider != null;
    this.contentProvider = contentProvider;
  }

  @Override
  public ContentCollectionDetailsInteractor get() {
    return provide();
  }

  public static Factory<ContentCollectionDetailsInteractor> create(
      Provider<ContentCollectionDetailsRouter> collectionsProvider, Provider<Scheduler> schedulerProvider,
      Provider<String> idProvider, Provider<ContentCollectionsRepository> repositoryProvider,
      Provider<FetchCollectionFeedUseCase> fetchUseCaseProvider,
      Provider<FetchCollectionByIdUseCase> saveUseCaseProvider,
      Provider<ToggleFollowOfficialAccountUseCase> loadUseCaseProvider,
      Provider<ToggleSubscriptionUseCase> contentProvider) {
    return new DetailsMviFactory(collectionsProvider, schedulerProvider, idProvider, repositoryProvider, fetchUseCaseProvider, saveUseCaseProvider, loadUseCaseProvider, contentProvider);
  }

  public ContentCollectionDetailsInteractor provide() {
    // Providers are called left to right in constructor-parameter order; if one get() throws, the
    // ones after it are not called and no interactor is made.
    return new ContentCollectionDetailsInteractor(collectionsProvider.get(), schedulerProvider.get(), idProvider.get(), repositoryProvider.get(), fetchUseCaseProvider.get(), saveUseCaseProvider.get(), loadUseCaseProvider.get(), contentProvider.get());
  }
}
