/*
 * Builds a MyProfilePresenter by constructing it with an interactor taken from interactorProvider
 * and then running membersInjector over it. Field injection therefore happens after the
 * constructor, and the returned presenter is fully populated.
 */
package com.solvarel.myprofile;

import dagger.MembersInjector;

import dagger.internal.Factory;

import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyProfileMembersFactory implements Factory<MyProfilePresenter> {
  private final MembersInjector<MyProfilePresenter> membersInjector;
  private final Provider<MyProfileInteractor> interactorProvider;

  public MyProfileMembersFactory(
      MembersInjector<MyProfilePresenter> membersInjector,
      Provider<MyProfileInteractor> interactorProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public MyProfilePresenter get() {
    // MembersInjectors.injectMembers applies the injector to the new object and returns that same
    // object, so construction and injection form a single expression.
    return MembersInjectors.injectMembers(
        membersInjector, new MyProfilePresenter(interactorProvider.get()));
  }

  public static Factory<MyProfilePresenter> create(
      MembersInjector<MyProfilePresenter> membersInjector,
      Provider<MyProfileInteractor> interactorProvider) {
    return new MyProfileMembersFactory(membersInjector, interactorProvider);
  }
}
