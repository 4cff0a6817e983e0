package com.solvarel.sharing.search;

import io.reactivex.Scheduler;

import com.solvarel.sharing.common.SelectConversationRepository;

import javax.inject.Provider;

/**
 * Every get() constructs a new SearchPresenter from the scheduler, repository and transformer
 * providers.
 */
public final class SearchPresenterFactory implements dagger.internal.Factory<SearchPresenter> {
  private final Provider<Scheduler> scheduler;

  private final Provider<SelectConversationRepository> sharingService;

  private final Provider<SearchTransformer> searchModel;

  public SearchPresenterFactory(
      Provider<Scheduler> scheduler,
      Provider<SelectConversationRepository> sharingService,
      Provider<SearchTransformer> searchModel) {  
    // Checked only when assertions are enabled; a null provider otherwise surfaces at get().
    assert scheduler != null;
    this.scheduler = scheduler;
    assert sharingService != null;
    this.sharingService = sharingService;
    assert searchModel != null;
    this.searchModel = searchModel;
  }

  @Override
  public SearchPresenter get() {  
    return new SearchPresenter(scheduler.get(), sharingService.get(), searchModel.get());
  }

  public static dagger.internal.Factory<SearchPresenter> create(
      Provider<Scheduler> scheduler,
      Provider<SelectConversationRepository> sharingService,
      Provider<SearchTransformer> searchModel) {  
    return new SearchPresenterFactory(scheduler, sharingService, searchModel);
  }
}
