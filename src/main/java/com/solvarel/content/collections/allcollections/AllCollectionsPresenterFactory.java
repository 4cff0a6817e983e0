/*
 * Builds an AllCollectionsNavigationPresenter in two steps: the constructor gets the
 * NavigatorHolder from the stored provider, then the stored MembersInjector fills the new object's
 * injected members before it is returned. get and provide take the same path, so each call yields
 * a new presenter.
 */
package com.solvarel.content.collections.allcollections;

import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AllCollectionsPresenterFactory implements Factory<AllCollectionsNavigationPresenter> {
  private final MembersInjector<AllCollectionsNavigationPresenter> membersInjector;
  private final Provider<NavigatorHolder> analyticsProvider;

  public AllCollectionsPresenterFactory(MembersInjector<AllCollectionsNavigationPresenter> membersInjector,
      Provider<NavigatorHolder> analyticsProvider) {
    // With assertions disabled, a null argument is kept and only fails when provide runs.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AllCollectionsNavigationPresenter get() {
    return provide();
  }

  public static Factory<AllCollectionsNavigationPresenter> create(MembersInjector<AllCollectionsNavigationPresenter> membersInjector,
      Provider<NavigatorHolder> analyticsProvider) {
    return new AllCollectionsPresenterFactory(membersInjector, analyticsProvider);
  }

  /**
   * Member injection must follow construction because it needs the finished instance;
   * MembersInjectors.injectMembers returns that same instance.
   */
  public AllCollectionsNavigationPresenter provide() {
    return MembersInjectors.injectMembers(membersInjector, new AllCollectionsNavigationPresenter(analyticsProvider.get()));
  }
}
