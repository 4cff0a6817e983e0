/*
 * Fills the tokenManager field of VeonFirebaseInstanceIDService from a Provider, as a Dagger
 * MembersInjector. create() builds an instance, and injectMembers delegates to injectService,
 * which writes the field directly. The field therefore has to stay visible within this package.
 */
package com.solrevik.button.fcm;

import com.solvarel.listeners.Listener;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class VeonFirebaseInstanceIdServiceInjector implements MembersInjector<VeonFirebaseInstanceIDService> {
  private final Provider<Listener> tokenManagerProvider;

  public VeonFirebaseInstanceIdServiceInjector(Provider<Listener> tokenManagerProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider fails later,
    // inside injectService.
    assert tokenManagerProvider != null;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  public static MembersInjector<VeonFirebaseInstanceIDService> create(Provider<Listener> tokenManagerProvider) {
    return new VeonFirebaseInstanceIdServiceInjector(tokenManagerProvider);
  }

  @Override
  public void injectMembers(VeonFirebaseInstanceIDService instance) {
    injectService(instance);
  }

  public void injectService(VeonFirebaseInstanceIDService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether services share one listener depends on the
    // provider's binding.
    instance.tokenManager = tokenManagerProvider.get();
  }
}
