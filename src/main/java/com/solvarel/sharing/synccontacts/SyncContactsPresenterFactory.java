/*
 * Builds a SyncContactsPresenter from a SyncContactsInteractor provider, then runs the members
 * injector on it before returning. Constructor arguments are therefore in place before any
 * injected fields are set. Every get() yields a new presenter and resolves the interactor again.
 */
package com.solvarel.sharing.synccontacts;

import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SyncContactsPresenterFactory implements dagger.internal.Factory<SyncContactsPresenter> {
  private final dagger.MembersInjector<SyncContactsPresenter> membersInjector;

  private final Provider<SyncContactsInteractor> interactor;

  public SyncContactsPresenterFactory(
      dagger.MembersInjector<SyncContactsPresenter> membersInjector,
      Provider<SyncContactsInteractor> interactor) {  
    // With assertions disabled, a null injector or provider passes here and fails later inside
    // get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert interactor != null;
    this.interactor = interactor;
  }

  @Override
  public SyncContactsPresenter get() {  
    // injectMembers returns the instance it was given, now with its fields filled.
    return MembersInjectors.injectMembers(membersInjector, new SyncContactsPresenter(interactor.get()));
  }

  public static dagger.internal.Factory<SyncContactsPresenter> create(
      dagger.MembersInjector<SyncContactsPresenter> membersInjector,
      Provider<SyncContactsInteractor> interactor) {  
    return new SyncContactsPresenterFactory(membersInjector, interactor);
  }
}
