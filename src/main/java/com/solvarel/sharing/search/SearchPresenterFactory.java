/*
 * Creates a SearchPresenter on each get() from a scheduler, the selection repository and a
 * SearchTransformer provider. All three providers are resolved afresh per call. If the transformer
 * provider is a SearchFactory, every presenter gets its own transformer.
 */
package com.solvarel.sharing.search;

import io.reactivex.Scheduler;

import com.solvarel.sharing.common.SelectConversationRepository;

import javax.inject.Provider;

public final class SearchPresenterFactory implements dagger.internal.Factory<SearchPresenter> {
  private final Provider<Scheduler> scheduler;

  private final Provider<SelectConversationRepository> selectionRepository;

  private final Provider<SearchTransformer> searchTransformer;

  public SearchPresenterFactory(
      Provider<Scheduler> scheduler,
      Provider<SelectConversationRepository> selectionRepository,
      Provider<SearchTransformer> searchTransformer) {  
    // Null providers are caught here only when assertions are enabled.
    assert scheduler != null;
    this.scheduler = scheduler;
    assert selectionRepository != null;
    this.selectionRepository = selectionRepository;
    assert searchTransformer != null;
    this.searchTransformer = searchTransformer;
  }

  @Override
  public SearchPresenter get() {  
    return new SearchPresenter(scheduler.get(), selectionRepository.get(), searchTransformer.get());
  }

  public static dagger.internal.Factory<SearchPresenter> create(
      Provider<Scheduler> scheduler,
      Provider<SelectConversationRepository> selectionRepository,
      Provider<SearchTransformer> searchTransformer) {  
    return new SearchPresenterFactory(scheduler, selectionRepository, searchTransformer);
  }
}
