package com.solvarel.profile.edit;

import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileEditActivityMembersInjector implements MembersInjector<EditProfileActivity> {
  private final Provider<EditProfilePresenter> presenterProvider;

  private final Provider<NavigatorHolder> sessionProvider;

  public ProfileEditActivityMembersInjector(Provider<EditProfilePresenter> presenterProvider,
      Provider<NavigatorHolder> sessionProvider) {
    // Only enforced with assertions enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<EditProfileActivity> create(
      Provider<EditProfilePresenter> presenterProvider, Provider<NavigatorHolder> sessionProvider) {
    return new ProfileEditActivityMembersInjector(presenterProvider, sessionProvider);
  }

  @Override
  public void injectMembers(EditProfileActivity instance) {
    // Rejects null before calling any provider, so nothing is built for a missing target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields get fresh values on each call, presenter first, then navigatorHolder.
    instance.presenter = presenterProvider.get();
    instance.navigatorHolder = sessionProvider.get();
  }
}
