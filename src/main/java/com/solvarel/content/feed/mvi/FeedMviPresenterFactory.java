/*
 * Assembles a TheFeedInteractor from six providers: a TheFeedRouter, an Rx Scheduler, the
 * TheFeedRepository, a FetchTheFeedUseCase, a ToggleFollowOfficialAccountUseCase and a
 * ToggleSubscriptionUseCase. The constructor and create only keep the providers. newInstance(),
 * reached through get(), resolves all six in one pass and hands them to the interactor
 * constructor. Its output type is the one FeedMviMembersInjector takes a provider for.
 */
package com.solvarel.content.feed.mvi;

import com.solvarel.content.contentfull.ToggleSubscriptionUseCase;
import com.solvarel.content.feed.TheFeedRouter;
import com.solvarel.content.repositories.TheFeedRepository;
import com.solvarel.content.usecases.officialaccounts.ToggleFollowOfficialAccountUseCase;
import com.solvarel.content.usecases.thefeed.FetchTheFeedUseCase;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class FeedMviPresenterFactory implements dagger.internal.Factory<TheFeedInteractor> {
  private final Provider<TheFeedRouter> feedView;

  /**
   * Which Scheduler is bound is decided by the graph, not here; the interactor receives it as its
   * second constructor argument.
   */
  private final Provider<Scheduler> scheduler;

  private final Provider<TheFeedRepository> feedRepository;

  private final Provider<FetchTheFeedUseCase> feedUseCase;

  /**
   * Holds the ToggleFollowOfficialAccountUseCase provider, passed fifth to the interactor.
   */
  private final Provider<ToggleFollowOfficialAccountUseCase> feedLoadUseCase;

  /**
   * Holds the ToggleSubscriptionUseCase provider, passed last to the interactor.
   */
  private final Provider<ToggleSubscriptionUseCase> contentFullViewModel;

  public FeedMviPresenterFactory(Provider<TheFeedRouter> feedView, Provider<Scheduler> scheduler,
      Provider<TheFeedRepository> feedRepository, Provider<FetchTheFeedUseCase> feedUseCase,
      Provider<ToggleFollowOfficialAccountUseCase> feedLoadUseCase,
      Provider<ToggleSubscriptionUseCase> contentFullViewModel) {
    assert feedView != null;
    this.feedView = feedView;
    assert scheduler != null;
    this.scheduler = scheduler;
    assert feedRepository != null;
    this.feedRepository = feedRepository;
    assert feedUseCase != null;
    this.feedUseCase = feedUseCase;
    assert feedLoadUseCase != null;
    this.feedLoadUseCase = feedLoadUseCase;
    assert contentFullViewModel != null;
    this.contentFullViewModel = contentFullViewModel;
  }

  @Override
  public TheFeedInteractor get() {
    return newInstance();
  }

  public TheFeedInteractor newInstance() {
    return new TheFeedInteractor(feedView.get(), scheduler.get(), feedRepository.get(), feedUseCase.get(), feedLoadUseCase.get(), contentFullViewModel.get());
  }

  public static dagger.internal.Factory<TheFeedInteractor> create(Provider<TheFeedRouter> feedView,
      Provider<Scheduler> scheduler, Provider<TheFeedRepository> feedRepository,
      Provider<FetchTheFeedUseCase> feedUseCase,
      Provider<ToggleFollowOfficialAccountUseCase> feedLoadUseCase,
      Provider<ToggleSubscriptionUseCase> contentFullViewModel) {
    return new FeedMviPresenterFactory(feedView, scheduler, feedRepository, feedUseCase, feedLoadUseCase, contentFullViewModel);
  }
}
