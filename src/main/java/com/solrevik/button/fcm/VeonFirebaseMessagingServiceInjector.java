/*
 * Fills VeonFirebaseMessagingService's userStateRepository and globalPrefs fields from two
 * Providers, as a Dagger MembersInjector. create() builds an instance, and injectMembers delegates
 * to injectService, which writes both fields directly. Both fields therefore have to stay visible
 * within this package.
 */
package com.solrevik.button.fcm;

import com.solvarel.common.prefs.Prefs;
import com.solvarel.identity.UserStateRepository;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class VeonFirebaseMessagingServiceInjector implements MembersInjector<VeonFirebaseMessagingService> {
  private final Provider<UserStateRepository> identityProvider;
  private final Provider<Prefs> prefsProvider;

  public VeonFirebaseMessagingServiceInjector(Provider<UserStateRepository> identityProvider, Provider<Prefs> prefsProvider) {
    // Each assert runs only when assertions are enabled; otherwise a null provider fails later,
    // inside injectService.
    assert identityProvider != null;
    this.identityProvider = identityProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<VeonFirebaseMessagingService> create(Provider<UserStateRepository> identityProvider, Provider<Prefs> prefsProvider) {
    return new VeonFirebaseMessagingServiceInjector(identityProvider, prefsProvider);
  }

  @Override
  public void injectMembers(VeonFirebaseMessagingService instance) {
    injectService(instance);
  }

  public void injectService(VeonFirebaseMessagingService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The repository is assigned first, so if it throws, globalPrefs stays unset. Each injection
    // calls get() again, so sharing depends on each provider's binding.
    instance.userStateRepository = identityProvider.get();
    instance.globalPrefs = prefsProvider.get();
  }
}
