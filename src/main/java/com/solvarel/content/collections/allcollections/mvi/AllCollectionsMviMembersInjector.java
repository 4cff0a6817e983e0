/*
 * Produces an AllCollectionsPresenter: the AllCollectionsInteractor from the stored provider goes
 * into the constructor, then the stored MembersInjector fills the presenter's injected members,
 * and the same instance is returned.
 */
package com.solvarel.content.collections.allcollections.mvi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AllCollectionsMviMembersInjector implements Factory<AllCollectionsPresenter> {
  private final MembersInjector<AllCollectionsPresenter> membersInjector;
  private final Provider<AllCollectionsInteractor> presenterProvider;

  public AllCollectionsMviMembersInjector(MembersInjector<AllCollectionsPresenter> membersInjector,
      Provider<AllCollectionsInteractor> presenterProvider) {
    // Without assertions enabled, a null argument is accepted here and fails once provide runs.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public AllCollectionsPresenter get() {
    return provide();
  }

  public static Factory<AllCollectionsPresenter> create(MembersInjector<AllCollectionsPresenter> membersInjector,
      Provider<AllCollectionsInteractor> presenterProvider) {
    return new AllCollectionsMviMembersInjector(membersInjector, presenterProvider);
  }

  public AllCollectionsPresenter provide() {
    // Every call builds a new presenter and calls get() once on the interactor provider.
    return MembersInjectors.injectMembers(membersInjector, new AllCollectionsPresenter(presenterProvider.get()));
  }
}
