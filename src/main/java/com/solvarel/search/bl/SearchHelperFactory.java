/*
 * Builds a SearchContactRouterImpl in two steps: constructor injection with a NavigatorHolder and
 * a Context, then field injection through the supplied MembersInjector. Nothing is resolved until
 * get() is called.
 */
package com.solvarel.search.bl;

import android.content.Context;

import com.solvarel.navigation.NavigatorHolder;

import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SearchHelperFactory
 implements dagger.internal.Factory<SearchContactRouterImpl> {
  private final dagger.MembersInjector<SearchContactRouterImpl> membersInjector;
  private final Provider<NavigatorHolder> navigatorHolderProvider;
  private final Provider<Context> contextProvider;

  public SearchHelperFactory(dagger.MembersInjector<SearchContactRouterImpl> membersInjector, Provider<NavigatorHolder> navigatorHolderProvider, Provider<Context> contextProvider)
  {
    // The asserts run only with assertions enabled, so null arguments are otherwise accepted and
    // fail later in get().
    assert (membersInjector != null);
    this.membersInjector = membersInjector;
    assert (navigatorHolderProvider != null);
    this.navigatorHolderProvider = navigatorHolderProvider;
    assert (contextProvider != null);
    this.contextProvider = contextProvider;
  }

  public static dagger.internal.Factory<SearchContactRouterImpl> create(dagger.MembersInjector<SearchContactRouterImpl> membersInjector, Provider<NavigatorHolder> navigatorHolderProvider, Provider<Context> contextProvider)
  {
    return new SearchHelperFactory(membersInjector, navigatorHolderProvider, contextProvider);
  }

  @Override
  public SearchContactRouterImpl get()
  {
    // MembersInjectors.injectMembers hands the new router to membersInjector and returns that same
    // instance, so fields it sets are still unset while the constructor runs.
    return MembersInjectors.injectMembers(this.membersInjector, new SearchContactRouterImpl(this.navigatorHolderProvider.get(), this.contextProvider.get()));
  }
}
