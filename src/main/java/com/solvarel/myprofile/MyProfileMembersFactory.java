package com.solvarel.myprofile;

import dagger.MembersInjector;

import dagger.internal.Factory;

import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a MyProfilePresenter around an interactor, then lets the members injector fill its
 * injected fields before returning it.
 */
public final class MyProfileMembersFactory implements Factory<MyProfilePresenter> {
  private final MembersInjector<MyProfilePresenter> membersInjector;
  private final Provider<MyProfileInteractor> presenterProvider;

  public MyProfileMembersFactory(
      MembersInjector<MyProfilePresenter> membersInjector,
      Provider<MyProfileInteractor> presenterProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public MyProfilePresenter get() {
    // Member injection runs only after construction, so the presenter's constructor cannot use
    // injected fields.
    return MembersInjectors.injectMembers(
        membersInjector, new MyProfilePresenter(presenterProvider.get()));
  }

  public static Factory<MyProfilePresenter> create(
      MembersInjector<MyProfilePresenter> membersInjector,
      Provider<MyProfileInteractor> presenterProvider) {
    return new MyProfileMembersFactory(membersInjector, presenterProvider);
  }
}
