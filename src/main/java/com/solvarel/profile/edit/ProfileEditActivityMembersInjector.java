/*
 * Fills an already-created EditProfileActivity. create() captures an EditProfilePresenter provider
 * and a NavigatorHolder provider. injectMembers() writes one value from each into the activity's
 * presenter and navigatorHolder fields, in that order.
 */
package com.solvarel.profile.edit;

import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileEditActivityMembersInjector implements MembersInjector<EditProfileActivity> {
  private final Provider<EditProfilePresenter> presenterProvider;

  private final Provider<NavigatorHolder> navigatorHolderProvider;

  public ProfileEditActivityMembersInjector(Provider<EditProfilePresenter> presenterProvider,
      Provider<NavigatorHolder> navigatorHolderProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert navigatorHolderProvider != null;
    this.navigatorHolderProvider = navigatorHolderProvider;
  }

  public static MembersInjector<EditProfileActivity> create(
      Provider<EditProfilePresenter> presenterProvider, Provider<NavigatorHolder> navigatorHolderProvider) {
    return new ProfileEditActivityMembersInjector(presenterProvider, navigatorHolderProvider);
  }

  @Override
  public void injectMembers(EditProfileActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again, so injecting the same activity twice may replace its
    // presenter with a different object if the provider does not share one.
    instance.presenter = presenterProvider.get();
    instance.navigatorHolder = navigatorHolderProvider.get();
  }
}
