/*
 * Creates a new OfferPresenter on each get(). It passes one OfferInteractor from stateProvider to
 * the constructor, then field-injects the result through the members injector, which returns the
 * same instance. create() is the static way to build the factory.
 */
package com.solvarel.content.content.offer;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OfferPresenterFactory implements Factory<OfferPresenter> {
  private final MembersInjector<OfferPresenter> membersInjector;

  private final Provider<OfferInteractor> stateProvider;

  public OfferPresenterFactory(
      MembersInjector<OfferPresenter> membersInjector,
      Provider<OfferInteractor> stateProvider) {
    // These asserts guard against nulls only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert stateProvider != null;
    this.stateProvider = stateProvider;
  }

  @Override
  public OfferPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new OfferPresenter(stateProvider.get()));
  }

  public static Factory<OfferPresenter> create(
      MembersInjector<OfferPresenter> membersInjector,
      Provider<OfferInteractor> stateProvider) {
    return new OfferPresenterFactory(membersInjector, stateProvider);
  }
}
