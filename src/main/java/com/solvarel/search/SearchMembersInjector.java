package com.solvarel.search;

import com.solvarel.navigation.NavigatorHolder;
import com.solvarel.search.bl.SearchContactPresenter;

import javax.inject.Provider;

public final class SearchMembersInjector
 implements dagger.MembersInjector<SearchFragment> {
  private final Provider<SearchContactPresenter> searchManagerProvider;
  private final Provider<NavigatorHolder> settingsProvider;

  /**
   * The arguments take NavigatorHolder first, then the presenter, which is the reverse of the
   * field declarations. create takes the same order.
   */
  public SearchMembersInjector(Provider<NavigatorHolder> settingsProvider, Provider<SearchContactPresenter> searchManagerProvider)
  {
    assert (settingsProvider != null);
    this.settingsProvider = settingsProvider;
    assert (searchManagerProvider != null);
    this.searchManagerProvider = searchManagerProvider;
  }

  public static dagger.MembersInjector<SearchFragment> create(Provider<NavigatorHolder> settingsProvider, Provider<SearchContactPresenter> searchManagerProvider)
  {
    return new SearchMembersInjector(settingsProvider, searchManagerProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance)
  {
    // A null target fails fast with a NullPointerException before any provider is asked for a
    // value.
    if (instance == null)
      throw new NullPointerException("Cannot inject members into a null reference");
    instance.navigator = this.settingsProvider.get();
    instance.presenter = this.searchManagerProvider.get();
  }
}
