/*
 * Sets the presenter and navigatorHolder fields of an AllCollectionsFragment from two kept
 * providers, calling get() on each provider every time a fragment is injected.
 */
package com.solvarel.content.collections.allcollections;

import com.solvarel.content.collections.allcollections.mvi.AllCollectionsPresenter;
import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllCollectionsMembersInjector implements MembersInjector<AllCollectionsFragment> {
  private final Provider<AllCollectionsPresenter> mviProvider;
  private final Provider<NavigatorHolder> analyticsProvider;

  public AllCollectionsMembersInjector(Provider<AllCollectionsPresenter> mviProvider, Provider<NavigatorHolder> analyticsProvider) {
    // The asserts check only when Java assertions are enabled; otherwise a null provider is stored
    // and first throws at get() during injection.
    assert mviProvider != null;
    this.mviProvider = mviProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<AllCollectionsFragment> create(Provider<AllCollectionsPresenter> mviProvider,
      Provider<NavigatorHolder> analyticsProvider) {
    return new AllCollectionsMembersInjector(mviProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(AllCollectionsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = mviProvider.get();
    // Fields are set presenter first; if get() on the presenter provider throws, navigatorHolder
    // is left unset.
    instance.navigatorHolder = analyticsProvider.get();
  }

  /**
   * Same null check and assignments as injectMembers, but reachable only through this concrete
   * type because MembersInjector does not declare it.
   */
  public void injectFields(AllCollectionsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = mviProvider.get();
    instance.navigatorHolder = analyticsProvider.get();
  }
}
