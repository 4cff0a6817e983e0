/*
 * Builds a new ChannelInteractor from nine providers, one for each constructor argument. create
 * and the constructor only store the providers. Each call to get or newInstance pulls one value
 * from every provider and passes them to the ChannelInteractor constructor in a fixed order, so
 * every call makes a fresh interactor.
 */
package com.solvarel.content.channel.mvi;

import com.solvarel.content.channel.ChannelAnalyticsHolder;
import com.solvarel.content.channel.ChannelRouter;
import com.solvarel.content.contentfull.FetchOffersForChannelUseCase;
import com.solvarel.content.contentfull.MarkOffersForChannelReadUseCase;
import com.solvarel.content.contentfull.ToggleSubscriptionUseCase;
import com.solvarel.content.repositories.legacy.ChannelRepository;
import com.solvarel.content.repositories.legacy.OfferRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class ChannelPresenterFactory
  implements Factory<ChannelInteractor>
{
  /**
   * Field names here do not follow their types: channelStore supplies the ChannelRouter,
   * clickListener the ChannelAnalyticsHolder, and contentFull, contentFullStore and contentMapper
   * supply the fetch, mark-read and toggle-subscription use cases.
   */
  private final Provider<ChannelRouter> channelStore;
  private final Provider<ChannelAnalyticsHolder> clickListener;
  private final Provider<String> contentId;
  private final Provider<FetchOffersForChannelUseCase> contentFull;
  private final Provider<MarkOffersForChannelReadUseCase> contentFullStore;
  private final Provider<ChannelRepository> contentRepository;
  private final Provider<OfferRepository> contentBundleRepository;
  private final Provider<ToggleSubscriptionUseCase> contentMapper;
  private final Provider<Scheduler> scheduler;
  
  /**
   * Argument order differs from field order and must match create. The asserts reject null
   * providers only when assertions are enabled; otherwise a null surfaces as a
   * NullPointerException at the first newInstance.
   */
  public ChannelPresenterFactory(Provider<ChannelRouter> channelStore, Provider<FetchOffersForChannelUseCase> contentFull, Provider<MarkOffersForChannelReadUseCase> contentFullStore, Provider<ChannelRepository> contentRepository, Provider<OfferRepository> contentBundleRepository, Provider<ToggleSubscriptionUseCase> contentMapper, Provider<Scheduler> scheduler, Provider<String> contentId, Provider<ChannelAnalyticsHolder> clickListener)
  {
    assert (channelStore != null);
    this.channelStore = channelStore;
    assert (contentFull != null);
    this.contentFull = contentFull;
    assert (contentFullStore != null);
    this.contentFullStore = contentFullStore;
    assert (contentRepository != null);
    this.contentRepository = contentRepository;
    assert (contentBundleRepository != null);
    this.contentBundleRepository = contentBundleRepository;
    assert (contentMapper != null);
    this.contentMapper = contentMapper;
    assert (scheduler != null);
    this.scheduler = scheduler;
    assert (contentId != null);
    this.contentId = contentId;
    assert (clickListener != null);
    this.clickListener = clickListener;
  }
  
  public static Factory<ChannelInteractor> create(Provider<ChannelRouter> channelStore, Provider<FetchOffersForChannelUseCase> contentFull, Provider<MarkOffersForChannelReadUseCase> contentFullStore, Provider<ChannelRepository> contentRepository, Provider<OfferRepository> contentBundleRepository, Provider<ToggleSubscriptionUseCase> contentMapper, Provider<Scheduler> scheduler, Provider<String> contentId, Provider<ChannelAnalyticsHolder> clickListener)
  {
    return new ChannelPresenterFactory(channelStore, contentFull, contentFullStore, contentRepository, contentBundleRepository, contentMapper, scheduler, contentId, clickListener);
  }
  
  @Override
  public ChannelInteractor get()
  {
    return newInstance();
  }
  
  /**
   * Arguments reach ChannelInteractor as router, fetch use case, mark-read use case, channel
   * repository, offer repository, toggle use case, scheduler, the String from contentId, then the
   * analytics holder, and any reordering must follow the ChannelInteractor constructor.
   */
  public ChannelInteractor newInstance()
  {
    return new ChannelInteractor(this.channelStore.get(), this.contentFull.get(), this.contentFullStore.get(), this.contentRepository.get(), this.contentBundleRepository.get(), this.contentMapper.get(), this.scheduler.get(), this.contentId.get(), this.clickListener.get());
  }
}
