/*
 * Sets the presenter and navigationHolder fields of a DiscoverContentCollectionsFragment, calling
 * get() on the DiscoverContentCollectionsPresenter provider and then on the NavigatorHolder
 * provider each time a fragment is injected. Which objects are shared between fragments depends on
 * how these providers are set up.
 */
package com.solvarel.content.collections.discoverscreen;

import com.solvarel.content.collections.discoverscreen.mvi.DiscoverContentCollectionsPresenter;
import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscoverMembersInjector implements MembersInjector<DiscoverContentCollectionsFragment> {
  private final Provider<DiscoverContentCollectionsPresenter> presenterProvider;
  private final Provider<NavigatorHolder> analyticsProvider;

  public DiscoverMembersInjector(Provider<DiscoverContentCollectionsPresenter> presenterProvider,
      Provider<NavigatorHolder> analyticsProvider) {
    // These asserts take effect only with assertions enabled; otherwise a null provider is kept
    // and throws on the first injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<DiscoverContentCollectionsFragment> create(
      Provider<DiscoverContentCollectionsPresenter> presenterProvider,
      Provider<NavigatorHolder> analyticsProvider) {
    return new DiscoverMembersInjector(presenterProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(DiscoverContentCollectionsFragment instance) {
    // A null fragment is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.navigationHolder = analyticsProvider.get();
  }

  /**
   * Repeats the assignments of injectMembers; it is not declared on MembersInjector, so callers
   * need this concrete type.
   */
  public void injectFields(DiscoverContentCollectionsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.navigationHolder = analyticsProvider.get();
  }
}
