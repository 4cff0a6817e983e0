package com.solvarel.search.bl;

import com.solvarel.analytics.core.AnalyticsService;
import com.solvarel.content.factories.MgmOfferRepository;
import com.solvarel.home.chat.bl.ChatSummaryRouter;
import com.solvarel.repositories.UserRepository;
import com.solvarel.search.injectors.ChatSearchProvider;
import com.solvarel.search.injectors.ContactsSearchProvider;
import com.solvarel.voip.notify.VoipRouter;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Dagger factory for SearchContactInteractor. It holds only providers, so no dependency is resolved until
 * get() is called.
 */
public final class SearchPresenterFactory
 implements dagger.internal.Factory<SearchContactInteractor> {
  private final Provider<AnalyticsService> analyticsProvider;
  private final Provider<UserRepository> chatRepositoryProvider;
  private final Provider<ChatSummaryRouter> chatControllerProvider;
  private final Provider<SearchContactRouter> contextProvider;
  private final Provider<MgmOfferRepository> contentCacheProvider;
  private final Provider<VoipRouter> voipProvider;
  private final Provider<Scheduler> schedulerProvider;
  private final Provider<ChatSearchProvider> searchCacheProvider;
  private final Provider<ContactsSearchProvider> searchResultsProvider;

  /**
   * The asserts run only when assertions are enabled. Without them, a null provider goes unnoticed
   * here and throws a NullPointerException at get().
   */
  public SearchPresenterFactory(Provider<Scheduler> schedulerProvider, Provider<SearchContactRouter> contextProvider, Provider<ContactsSearchProvider> searchResultsProvider, Provider<ChatSearchProvider> searchCacheProvider, Provider<UserRepository> chatRepositoryProvider, Provider<MgmOfferRepository> contentCacheProvider, Provider<VoipRouter> voipProvider, Provider<ChatSummaryRouter> chatControllerProvider, Provider<AnalyticsService> analyticsProvider)
  {
    assert (schedulerProvider != null);
    this.schedulerProvider = schedulerProvider;
    assert (contextProvider != null);
    this.contextProvider = contextProvider;
    assert (searchResultsProvider != null);
    this.searchResultsProvider = searchResultsProvider;
    assert (searchCacheProvider != null);
    this.searchCacheProvider = searchCacheProvider;
    assert (chatRepositoryProvider != null);
    this.chatRepositoryProvider = chatRepositoryProvider;
    assert (contentCacheProvider != null);
    this.contentCacheProvider = contentCacheProvider;
    assert (voipProvider != null);
    this.voipProvider = voipProvider;
    assert (chatControllerProvider != null);
    this.chatControllerProvider = chatControllerProvider;
    assert (analyticsProvider != null);
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * The parameter order must match the constructor's. Every provider type differs, so a swapped
   * argument fails to compile instead of misrouting a dependency.
   */
  public static dagger.internal.Factory<SearchContactInteractor> create(Provider<Scheduler> schedulerProvider, Provider<SearchContactRouter> contextProvider, Provider<ContactsSearchProvider> searchResultsProvider, Provider<ChatSearchProvider> searchCacheProvider, Provider<UserRepository> chatRepositoryProvider, Provider<MgmOfferRepository> contentCacheProvider, Provider<VoipRouter> voipProvider, Provider<ChatSummaryRouter> chatControllerProvider, Provider<AnalyticsService> analyticsProvider)
  {
    return new SearchPresenterFactory(schedulerProvider, contextProvider, searchResultsProvider, searchCacheProvider, chatRepositoryProvider, contentCacheProvider, voipProvider, chatControllerProvider, analyticsProvider);
  }

  @Override
  public SearchContactInteractor get()
  {
    // Providers are queried left to right in SearchContactInteractor's argument order, so any work a provider
    // does on get() happens in that order. Each call yields a new SearchContactInteractor.
    return new SearchContactInteractor(this.schedulerProvider.get(), this.contextProvider.get(), this.searchResultsProvider.get(), this.searchCacheProvider.get(), this.chatRepositoryProvider.get(), this.contentCacheProvider.get(), this.voipProvider.get(), this.chatControllerProvider.get(), this.analyticsProvider.get());
  }
}
