/*
 * Sets the presenter field of an existing SyncContactsView from a provider, drawing a new value on
 * each injection.
 */
package com.solvarel.sharing.synccontacts;

import javax.inject.Provider;

public final class SyncContactsViewMembersInjector implements dagger.MembersInjector<SyncContactsView> {
  private final Provider<SyncContactsPresenter> presenter;

  public SyncContactsViewMembersInjector(Provider<SyncContactsPresenter> presenter) {  
    assert presenter != null;
    this.presenter = presenter;
  }

  public static dagger.MembersInjector<SyncContactsView> create(Provider<SyncContactsPresenter> presenter) {
    return new SyncContactsViewMembersInjector(presenter);
  }

  @Override
  public void injectMembers(SyncContactsView instance) {  
    // Rejects a null view before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field write; presenter must stay visible to this package.
    instance.presenter = presenter.get();
  }
}
