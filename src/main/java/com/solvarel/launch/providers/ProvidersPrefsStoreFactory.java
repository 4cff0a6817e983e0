/*
 * Creates a new LaunchTypeProvider on each get(), built from the Prefs the provider supplies.
 */
package com.solvarel.launch.providers;

import com.solvarel.common.prefs.Prefs;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class ProvidersPrefsStoreFactory implements Factory<LaunchTypeProvider> {
  private final Provider<Prefs> prefsProvider;

  public ProvidersPrefsStoreFactory(Provider<Prefs> prefsProvider) {
    // Runs only with assertions enabled. Otherwise a null provider fails at the first get().
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public LaunchTypeProvider get() {
    return createPrefsStore();
  }

  /**
   * Prefs is read from the provider anew for every LaunchTypeProvider created.
   */
  public LaunchTypeProvider createPrefsStore() {
    return new LaunchTypeProvider(prefsProvider.get());
  }

  public static Factory<LaunchTypeProvider> createFactory(Provider<Prefs> prefsProvider) {
    return new ProvidersPrefsStoreFactory(prefsProvider);
  }
}
