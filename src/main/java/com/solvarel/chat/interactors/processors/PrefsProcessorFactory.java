/*
 * Binds LastHistoryTimeProcessor into the graph. Each get() pulls the Prefs instance from its
 * provider and wraps it in a new processor, with no members injection step afterwards.
 */
package com.solvarel.chat.interactors.processors;

import com.solvarel.common.prefs.Prefs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrefsProcessorFactory implements Factory<LastHistoryTimeProcessor> {
  private final Provider<Prefs> preferencesProvider;

  public PrefsProcessorFactory(
      Provider<Prefs> preferencesProvider) {
    // Effective only with assertions enabled; a null provider otherwise fails at get().
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LastHistoryTimeProcessor get() {
    return new LastHistoryTimeProcessor(preferencesProvider.get());
  }

  public static Factory<LastHistoryTimeProcessor> create(
      Provider<Prefs> preferencesProvider) {
    return new PrefsProcessorFactory(preferencesProvider);
  }
}
