/*
 * Dagger members injector for UserProfileFragment. The constructor or create stores two providers,
 * and injectMembers later pulls one value from each into the fragment's fields. The providers are
 * read at injection time, not at construction, so each injectMembers call gets whatever they
 * return then.
 */
package com.solvarel.userprofile.ui;

import com.solvarel.navigation.NavigatorHolder;
import com.solvarel.userprofile.mvi.UserProfilePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter and navigatorHolder fields of a UserProfileFragment.
 */
public final class UserProfileMembersInjector implements MembersInjector<UserProfileFragment> {
  private final Provider<UserProfilePresenter> presenterProvider;

  private final Provider<NavigatorHolder> navigatorHolderProvider;

  public UserProfileMembersInjector(
      Provider<UserProfilePresenter> presenterProvider, Provider<NavigatorHolder> navigatorHolderProvider) {
    // These asserts run only with assertions enabled; otherwise a null provider is stored and
    // fails later inside injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert navigatorHolderProvider != null;
    this.navigatorHolderProvider = navigatorHolderProvider;
  }

  public static MembersInjector<UserProfileFragment> create(
      Provider<UserProfilePresenter> presenterProvider, Provider<NavigatorHolder> navigatorHolderProvider) {
    return new UserProfileMembersInjector(presenterProvider, navigatorHolderProvider);
  }

  @Override
  public void injectMembers(UserProfileFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.navigatorHolder = navigatorHolderProvider.get();
  }
}
