/*
 * Dagger factory that builds a new VoipManager per get call from a Context, Prefs and
 * UserRepository, each taken from its provider at build time.
 */
package com.solvarel.voip;

import android.content.Context;

import com.solvarel.common.prefs.Prefs;
import com.solvarel.repositories.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoipManagerFactory implements Factory<VoipManager> {
  private final Provider<Context> contextProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<UserRepository> repositoryProvider;

  public VoipManagerFactory(Provider<Context> contextProvider, Provider<Prefs> prefsProvider,
                            Provider<UserRepository> repositoryProvider) {
    // Null checks are asserts and only run when assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VoipManager get() {
    return createInstance();
  }

  public VoipManager createInstance() {
    // Arguments follow the VoipManager constructor order: context, prefs, repository.
    return new VoipManager(contextProvider.get(), prefsProvider.get(), repositoryProvider.get());
  }

  /**
   * Static shorthand for the constructor.
   */
  public static Factory<VoipManager> create(Provider<Context> contextProvider,
      Provider<Prefs> prefsProvider, Provider<UserRepository> repositoryProvider) {
    return new VoipManagerFactory(contextProvider, prefsProvider, repositoryProvider);
  }

}
