/*
 * Injects a NavigatorHolder and a SearchContactPresenter into an already constructed
 * SearchFragment by writing its fields directly, so those fields cannot be private and are set
 * only after the fragment exists.
 */
package com.solvarel.search;

import com.solvarel.navigation.NavigatorHolder;
import com.solvarel.search.bl.SearchContactPresenter;

import javax.inject.Provider;

public final class SearchMembersInjector
 implements dagger.MembersInjector<SearchFragment> {
  private final Provider<SearchContactPresenter> presenterProvider;
  private final Provider<NavigatorHolder> navigatorProvider;

  public SearchMembersInjector(Provider<NavigatorHolder> navigatorProvider, Provider<SearchContactPresenter> presenterProvider)
  {
    assert (navigatorProvider != null);
    this.navigatorProvider = navigatorProvider;
    assert (presenterProvider != null);
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<SearchFragment> create(Provider<NavigatorHolder> navigatorProvider, Provider<SearchContactPresenter> presenterProvider)
  {
    return new SearchMembersInjector(navigatorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance)
  {
    // This check runs even with assertions off, so a null fragment always fails here rather than
    // at the field writes.
    if (instance == null)
      throw new NullPointerException("Cannot inject members into a null reference");
    // navigator is set before presenter, so any work the presenter provider does on get() happens
    // after the NavigatorHolder is resolved.
    instance.navigator = this.navigatorProvider.get();
    instance.presenter = this.presenterProvider.get();
  }
}
