/*
 * Dagger factory for ReactivePrefs: each get() asks prefsProvider for a Prefs and passes it to
 * ReactivePrefsModule.provideReactivePrefs, with nothing cached between calls.
 */
package com.solvarel.common.prefs.reactive;

import com.solvarel.common.prefs.Prefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds new ReactivePrefs over the given Prefs on every get().
 */
public final class ReactivePrefsFactory implements Factory<ReactivePrefs> {
  private final Provider<Prefs> prefsProvider;

  public ReactivePrefsFactory(Provider<Prefs> prefsProvider) {
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public ReactivePrefs get() {
    // A null from the module method fails here with this message instead of being handed to the
    // caller.
    return Preconditions.checkNotNull(ReactivePrefsModule.provideReactivePrefs(prefsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReactivePrefs> create(Provider<Prefs> prefsProvider) {
    return new ReactivePrefsFactory(prefsProvider);
  }
}
