/*
 * Builds a new ChannelsListInteractor from nine providers. These cover the channel repository, two
 * channel-fetch use cases, the subscription and official-account follow toggles, a scheduler, the
 * list router, the event-bus repository and the analytics holder. create and the constructor only
 * store the providers, and each get or newInstance pulls one value from every provider. Whether
 * those values are shared between interactors depends on the providers themselves.
 */
package com.solvarel.content.channels.mvi;

import com.solvarel.content.channels.ChannelsListAnalyticsHolder;
import com.solvarel.content.channels.ChannelsListRouter;
import com.solvarel.content.channels.repository.ChannelsListEventBusRepository;
import com.solvarel.content.contentfull.FetchChannelsOnlyUseCase;
import com.solvarel.content.contentfull.FetchChannelsUseCase;
import com.solvarel.content.contentfull.ToggleSubscriptionUseCase;
import com.solvarel.content.repositories.legacy.ChannelRepository;
import com.solvarel.content.usecases.officialaccounts.ToggleFollowOfficialAccountUseCase;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class ChannelsListPresenterProviderFactory
  implements Factory<ChannelsListInteractor>
{
  /**
   * Fields are listed alphabetically, not in constructor order. The order that matters is the
   * constructor's, which create and newInstance both follow.
   */
  private final Provider<ChannelsListAnalyticsHolder> analyticsHolder;
  private final Provider<ChannelRepository> channelRepository;
  private final Provider<ChannelsListEventBusRepository> eventBusRepository;
  private final Provider<FetchChannelsOnlyUseCase> fetchChannelsOnlyUseCase;
  private final Provider<FetchChannelsUseCase> fetchChannelsUseCase;
  private final Provider<ChannelsListRouter> router;
  private final Provider<Scheduler> scheduler;
  private final Provider<ToggleFollowOfficialAccountUseCase> toggleFollowOfficialAccountUseCase;
  private final Provider<ToggleSubscriptionUseCase> toggleSubscriptionUseCase;
  
  /**
   * Each assert rejects a null provider only when assertions are enabled. Without them a null is
   * stored and fails as a NullPointerException in newInstance.
   */
  public ChannelsListPresenterProviderFactory(Provider<ChannelRepository> channelRepository, Provider<FetchChannelsUseCase> fetchChannelsUseCase, Provider<FetchChannelsOnlyUseCase> fetchChannelsOnlyUseCase, Provider<ToggleSubscriptionUseCase> toggleSubscriptionUseCase, Provider<ToggleFollowOfficialAccountUseCase> toggleFollowOfficialAccountUseCase, Provider<Scheduler> scheduler, Provider<ChannelsListRouter> router, Provider<ChannelsListEventBusRepository> eventBusRepository, Provider<ChannelsListAnalyticsHolder> analyticsHolder)
  {
    assert (channelRepository != null);
    this.channelRepository = channelRepository;
    assert (fetchChannelsUseCase != null);
    this.fetchChannelsUseCase = fetchChannelsUseCase;
    assert (fetchChannelsOnlyUseCase != null);
    this.fetchChannelsOnlyUseCase = fetchChannelsOnlyUseCase;
    assert (toggleSubscriptionUseCase != null);
    this.toggleSubscriptionUseCase = toggleSubscriptionUseCase;
    assert (toggleFollowOfficialAccountUseCase != null);
    this.toggleFollowOfficialAccountUseCase = toggleFollowOfficialAccountUseCase;
    assert (scheduler != null);
    this.scheduler = scheduler;
    assert (router != null);
    this.router = router;
    assert (eventBusRepository != null);
    this.eventBusRepository = eventBusRepository;
    assert (analyticsHolder != null);
    this.analyticsHolder = analyticsHolder;
  }
  
  /**
   * Static entry point that takes the same nine providers in the same order as the constructor and
   * wraps them in a new factory.
   */
  public static Factory<ChannelsListInteractor> create(Provider<ChannelRepository> channelRepository, Provider<FetchChannelsUseCase> fetchChannelsUseCase, Provider<FetchChannelsOnlyUseCase> fetchChannelsOnlyUseCase, Provider<ToggleSubscriptionUseCase> toggleSubscriptionUseCase, Provider<ToggleFollowOfficialAccountUseCase> toggleFollowOfficialAccountUseCase, Provider<Scheduler> scheduler, Provider<ChannelsListRouter> router, Provider<ChannelsListEventBusRepository> eventBusRepository, Provider<ChannelsListAnalyticsHolder> analyticsHolder)
  {
    return new ChannelsListPresenterProviderFactory(channelRepository, fetchChannelsUseCase, fetchChannelsOnlyUseCase, toggleSubscriptionUseCase, toggleFollowOfficialAccountUseCase, scheduler, router, eventBusRepository, analyticsHolder);
  }
  
  /**
   * Delegates to newInstance, so every injection request yields a separate interactor.
   */
  @Override
  public ChannelsListInteractor get()
  {
    return newInstance();
  }
  
  public ChannelsListInteractor newInstance()
  {
    // Argument order is channel repository, FetchChannelsUseCase, FetchChannelsOnlyUseCase,
    // ToggleSubscriptionUseCase, ToggleFollowOfficialAccountUseCase, scheduler, router, event-bus
    // repository, then analytics holder, and it must match the ChannelsListInteractor constructor.
    return new ChannelsListInteractor(this.channelRepository.get(), this.fetchChannelsUseCase.get(), this.fetchChannelsOnlyUseCase.get(), this.toggleSubscriptionUseCase.get(), this.toggleFollowOfficialAccountUseCase.get(), this.scheduler.get(), this.router.get(), this.eventBusRepository.get(), this.analyticsHolder.get());
  }
}
