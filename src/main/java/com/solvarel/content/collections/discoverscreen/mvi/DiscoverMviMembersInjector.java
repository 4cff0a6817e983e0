/*
 * Produces a DiscoverContentCollectionsPresenter: the DiscoverContentCollectionsInteractor from
 * the stored provider goes to the constructor, then the stored MembersInjector fills the
 * presenter's injected members and the same instance is returned.
 */
package com.solvarel.content.collections.discoverscreen.mvi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DiscoverMviMembersInjector implements Factory<DiscoverContentCollectionsPresenter> {
  private final MembersInjector<DiscoverContentCollectionsPresenter> membersInjector;
  private final Provider<DiscoverContentCollectionsInteractor> presenterProvider;

  public DiscoverMviMembersInjector(MembersInjector<DiscoverContentCollectionsPresenter> membersInjector,
      Provider<DiscoverContentCollectionsInteractor> presenterProvider) {
    // The asserts guard these only when enabled; otherwise a null argument fails when provide
    // runs.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public DiscoverContentCollectionsPresenter get() {
    return provide();
  }

  public static Factory<DiscoverContentCollectionsPresenter> create(
      MembersInjector<DiscoverContentCollectionsPresenter> membersInjector,
      Provider<DiscoverContentCollectionsInteractor> presenterProvider) {
    return new DiscoverMviMembersInjector(membersInjector, presenterProvider);
  }

  public DiscoverContentCollectionsPresenter provide() {
    // Each call constructs a new presenter and calls get() once on the interactor provider;
    // injection follows construction.
    return MembersInjectors.injectMembers(membersInjector, new DiscoverContentCollectionsPresenter(presenterProvider.get()));
  }
}
