/*
 * Gathers the nine providers a SearchContactInteractor needs and hands the resolved objects to its
 * constructor; create() and the constructor take them in the same order as that constructor, while
 * the fields are declared in a different order.
 */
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
  /**
   * Field declaration order has no effect on wiring; only the parameter order of the constructor
   * and the argument order in get() matter.
   */
  private final Provider<AnalyticsService> analyticsProvider;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<ChatSummaryRouter> chatRouterProvider;
  /**
   * Typed by the SearchContactRouter interface, so any implementation of that interface can be
   * supplied.
   */
  private final Provider<SearchContactRouter> routerProvider;
  private final Provider<MgmOfferRepository> mgmOfferRepositoryProvider;
  private final Provider<VoipRouter> voipProvider;
  private final Provider<Scheduler> schedulerProvider;
  private final Provider<ChatSearchProvider> chatSearchProviderProvider;
  private final Provider<ContactsSearchProvider> contactsSearchProviderProvider;

  /**
   * Nine providers, in the order the interactor constructor expects: scheduler, router, contacts
   * search, chat search, user repository, Mgm offer repository, voip router, chat summary router,
   * analytics.
   */
  public SearchPresenterFactory(Provider<Scheduler> schedulerProvider, Provider<SearchContactRouter> routerProvider, Provider<ContactsSearchProvider> contactsSearchProviderProvider, Provider<ChatSearchProvider> chatSearchProviderProvider, Provider<UserRepository> userRepositoryProvider, Provider<MgmOfferRepository> mgmOfferRepositoryProvider, Provider<VoipRouter> voipProvider, Provider<ChatSummaryRouter> chatRouterProvider, Provider<AnalyticsService> analyticsProvider)
  {
    // Each assert runs only with assertions enabled; without them a null provider is stored and
    // the NullPointerException surfaces only at get(), naming no parameter.
    assert (schedulerProvider != null);
    this.schedulerProvider = schedulerProvider;
    assert (routerProvider != null);
    this.routerProvider = routerProvider;
    assert (contactsSearchProviderProvider != null);
    this.contactsSearchProviderProvider = contactsSearchProviderProvider;
    assert (chatSearchProviderProvider != null);
    this.chatSearchProviderProvider = chatSearchProviderProvider;
    assert (userRepositoryProvider != null);
    this.userRepositoryProvider = userRepositoryProvider;
    assert (mgmOfferRepositoryProvider != null);
    this.mgmOfferRepositoryProvider = mgmOfferRepositoryProvider;
    assert (voipProvider != null);
    this.voipProvider = voipProvider;
    assert (chatRouterProvider != null);
    this.chatRouterProvider = chatRouterProvider;
    assert (analyticsProvider != null);
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Forwards straight to the constructor. All nine provider types differ, so swapping any two
   * arguments here or at a call site fails to compile rather than wiring the wrong dependency.
   */
  public static dagger.internal.Factory<SearchContactInteractor> create(Provider<Scheduler> schedulerProvider, Provider<SearchContactRouter> routerProvider, Provider<ContactsSearchProvider> contactsSearchProviderProvider, Provider<ChatSearchProvider> chatSearchProviderProvider, Provider<UserRepository> userRepositoryProvider, Provider<MgmOfferRepository> mgmOfferRepositoryProvider, Provider<VoipRouter> voipProvider, Provider<ChatSummaryRouter> chatRouterProvider, Provider<AnalyticsService> analyticsProvider)
  {
    return new SearchPresenterFactory(schedulerProvider, routerProvider, contactsSearchProviderProvider, chatSearchProviderProvider, userRepositoryProvider, mgmOfferRepositoryProvider, voipProvider, chatRouterProvider, analyticsProvider);
  }

  @Override
  public SearchContactInteractor get()
  {
    // Providers are queried left to right in SearchContactInteractor's argument order, so any work a provider
    // does on get() happens in that order. Each call yields a new SearchContactInteractor.
    return new SearchContactInteractor(this.schedulerProvider.get(), this.routerProvider.get(), this.contactsSearchProviderProvider.get(), this.chatSearchProviderProvider.get(), this.userRepositoryProvider.get(), this.mgmOfferRepositoryProvider.get(), this.voipProvider.get(), this.chatRouterProvider.get(), this.analyticsProvider.get());
  }
}
