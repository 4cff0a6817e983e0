package com.solvarel.search.bl;

import android.content.Context;

import com.solvarel.navigation.NavigatorHolder;

import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SearchHelperFactory
 implements dagger.internal.Factory<SearchContactRouterImpl> {
  private final dagger.MembersInjector<SearchContactRouterImpl> membersInjector;
  private final Provider<NavigatorHolder> settingsProvider;
  private final Provider<Context> contextProvider;

  /**
   * The arguments are the members injector, then NavigatorHolder, then Context. create forwards
   * them unchanged.
   */
  public SearchHelperFactory(dagger.MembersInjector<SearchContactRouterImpl> membersInjector, Provider<NavigatorHolder> settingsProvider, Provider<Context> contextProvider)
  {
    assert (membersInjector != null);
    this.membersInjector = membersInjector;
    assert (settingsProvider != null);
    this.settingsProvider = settingsProvider;
    assert (contextProvider != null);
    this.contextProvider = contextProvider;
  }

  public static dagger.internal.Factory<SearchContactRouterImpl> create(dagger.MembersInjector<SearchContactRouterImpl> membersInjector, Provider<NavigatorHolder> settingsProvider, Provider<Context> contextProvider)
  {
    return new SearchHelperFactory(membersInjector, settingsProvider, contextProvider);
  }

  @Override
  public SearchContactRouterImpl get()
  {
    // Each call builds a new SearchContactRouterImpl from fresh provider lookups and only then
    // injects its fields. The returned object is the one constructed here.
    return MembersInjectors.injectMembers(this.membersInjector, new SearchContactRouterImpl(this.settingsProvider.get(), this.contextProvider.get()));
  }
}
