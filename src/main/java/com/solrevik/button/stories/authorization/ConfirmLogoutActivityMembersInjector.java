/*
 * Dagger members injector that sets ConfirmLogoutActivity.session from a provider. The provider is
 * queried once per injectMembers call.
 */
package com.solrevik.button.stories.authorization;

import com.solvarel.identity.UserStateRepository;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ConfirmLogoutActivityMembersInjector
    implements MembersInjector<ConfirmLogoutActivity> {
  private final Provider<UserStateRepository> sessionProvider;

  public ConfirmLogoutActivityMembersInjector(Provider<UserStateRepository> sessionProvider) {
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<ConfirmLogoutActivity> create(
      Provider<UserStateRepository> sessionProvider) {
    return new ConfirmLogoutActivityMembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(ConfirmLogoutActivity instance) {
    // A null target fails fast with a descriptive message instead of failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh provider lookup on each injection. Whether it returns a shared instance depends on
    // the provider's scope.
    instance.session = sessionProvider.get();
  }
}
