package com.solvarel.sharing.synccontacts;

import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Constructs the presenter with its interactor, then applies field injection, so injected fields
 * are not yet set inside the constructor.
 */
public final class SyncContactsPresenterFactory implements dagger.internal.Factory<SyncContactsPresenter> {
  private final dagger.MembersInjector<SyncContactsPresenter> membersInjector;

  private final Provider<SyncContactsInteractor> useCase;

  public SyncContactsPresenterFactory(
      dagger.MembersInjector<SyncContactsPresenter> membersInjector,
      Provider<SyncContactsInteractor> useCase) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert useCase != null;
    this.useCase = useCase;
  }

  @Override
  public SyncContactsPresenter get() {  
    // A fresh presenter is made on each get().
    return MembersInjectors.injectMembers(membersInjector, new SyncContactsPresenter(useCase.get()));
  }

  public static dagger.internal.Factory<SyncContactsPresenter> create(
      dagger.MembersInjector<SyncContactsPresenter> membersInjector,
      Provider<SyncContactsInteractor> useCase) {  
    return new SyncContactsPresenterFactory(membersInjector, useCase);
  }
}
