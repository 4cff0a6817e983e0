/*
 * Sets the presenter field on a SharingSearchLayout that was created elsewhere, drawing a new
 * value from the provider on each injection.
 */
package com.solvarel.sharing.search;

import javax.inject.Provider;

public final class SharingSearchLayoutMembersInjector implements dagger.MembersInjector<SharingSearchLayout> {
  private final Provider<SharingSearchPresenter> presenter;

  public SharingSearchLayoutMembersInjector(Provider<SharingSearchPresenter> presenter) {  
    assert presenter != null;
    this.presenter = presenter;
  }

  public static dagger.MembersInjector<SharingSearchLayout> create(Provider<SharingSearchPresenter> presenter) {
    return new SharingSearchLayoutMembersInjector(presenter);
  }

  @Override
  public void injectMembers(SharingSearchLayout instance) {  
    // A null layout fails fast, before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigns the field directly, so presenter must not be private and the layout must stay in
    // this package.
    instance.presenter = presenter.get();
  }
}
