/*
 * Fills the presenter and navigationHolder fields of an AddEmailFragment that was created
 * elsewhere, using one provider for each field. The fields are assigned directly, so they must
 * stay visible to this package.
 */
package com.solvarel.email.addemail;

import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddEmailMembersInjector implements MembersInjector<AddEmailFragment> {
  private final Provider<AddEmailPresenter> presenterProvider;

  private final Provider<NavigatorHolder> navigationHolderProvider;

  public AddEmailMembersInjector(
      Provider<AddEmailPresenter> presenterProvider,
      Provider<NavigatorHolder> navigationHolderProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert navigationHolderProvider != null;
    this.navigationHolderProvider = navigationHolderProvider;
  }

  public static MembersInjector<AddEmailFragment> create(
      Provider<AddEmailPresenter> presenterProvider,
      Provider<NavigatorHolder> navigationHolderProvider) {  
    return new AddEmailMembersInjector(presenterProvider, navigationHolderProvider);
  }

  @Override
  public void injectMembers(AddEmailFragment instance) {  
    // A null fragment fails at once with a NullPointerException, before either provider is asked
    // for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The providers are queried on every call. Injecting the same fragment twice replaces both
    // fields with whatever the providers return at that time.
    instance.presenter = presenterProvider.get();
    instance.navigationHolder = navigationHolderProvider.get();
  }
}
