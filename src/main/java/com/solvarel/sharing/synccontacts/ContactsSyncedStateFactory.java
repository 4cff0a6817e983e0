/*
 * Produces a new ContactsSyncedState on each get(), built from whatever ReactivePrefs the provider
 * returns. States share preferences only if that provider returns a shared instance.
 */
package com.solvarel.sharing.synccontacts;

import com.solvarel.common.prefs.reactive.ReactivePrefs;

import javax.inject.Provider;

public final class ContactsSyncedStateFactory implements dagger.internal.Factory<ContactsSyncedState> {
  private final Provider<ReactivePrefs> prefs;

  public ContactsSyncedStateFactory(Provider<ReactivePrefs> prefs) {  
    assert prefs != null;
    this.prefs = prefs;
  }

  @Override
  public ContactsSyncedState get() {  
    return new ContactsSyncedState(prefs.get());
  }

  public static dagger.internal.Factory<ContactsSyncedState> create(Provider<ReactivePrefs> prefs) {  
    return new ContactsSyncedStateFactory(prefs);
  }
}
