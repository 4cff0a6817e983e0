/*
 * Creates a new ConsentsRequiredProvider on each get(), built from the Prefs the provider
 * supplies.
 */
package com.solvarel.launch.providers;

import com.solvarel.common.prefs.Prefs;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class ProvidersPrefsFactory implements Factory<ConsentsRequiredProvider> {
  private final Provider<Prefs> prefsProvider;

  public ProvidersPrefsFactory(Provider<Prefs> prefsProvider) {
    // Checked only with assertions enabled. Otherwise a null provider fails at the first get().
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public ConsentsRequiredProvider get() {
    return createPrefsProvider();
  }

  /**
   * Prefs is fetched on every call, so each ConsentsRequiredProvider gets whatever Prefs the
   * provider returns at that moment.
   */
  public ConsentsRequiredProvider createPrefsProvider() {
    return new ConsentsRequiredProvider(prefsProvider.get());
  }

  public static Factory<ConsentsRequiredProvider> createFactory(Provider<Prefs> prefsProvider) {
    return new ProvidersPrefsFactory(prefsProvider);
  }
}
