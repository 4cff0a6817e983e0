/*
 * Produces a ContentCollectionDetailsPresenter: get() on the ContentCollectionDetailsInteractor
 * provider feeds the constructor, then the stored MembersInjector fills the presenter's injected
 * members and the same instance is returned.
 */
package com.solvarel.content.collections.details.mvi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DetailsMviMembersInjector implements Factory<ContentCollectionDetailsPresenter> {
  private final MembersInjector<ContentCollectionDetailsPresenter> membersInjector;
  private final Provider<ContentCollectionDetailsInteractor> presenterProvider;

  public DetailsMviMembersInjector(MembersInjector<ContentCollectionDetailsPresenter> membersInjector,
      Provider<ContentCollectionDetailsInteractor> presenterProvider) {
    // With assertions off, a null argument is stored and fails only when provide runs.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ContentCollectionDetailsPresenter get() {
    return provide();
  }

  public static Factory<ContentCollectionDetailsPresenter> create(
      MembersInjector<ContentCollectionDetailsPresenter> membersInjector,
      Provider<ContentCollectionDetailsInteractor> presenterProvider) {
    return new DetailsMviMembersInjector(membersInjector, presenterProvider);
  }

  public ContentCollectionDetailsPresenter provide() {
    // A new presenter is made per call; member injection needs the constructed instance and so
    // comes after the constructor.
    return MembersInjectors.injectMembers(membersInjector, new ContentCollectionDetailsPresenter(presenterProvider.get()));
  }
}
