/*
 * Factory that produces a new LocalDeleteUseCaseImpl on each get() call from five providers: an
 * Android Context, the identity repository, Prefs, ConsentsManager and a DatabaseCleaner. The
 * providers are held from construction, and each is queried once per get(), so nothing is built
 * until an instance is requested.
 */
package com.solvarel.delete;

import android.content.Context;

import com.solvarel.common.prefs.Prefs;
import com.solvarel.consents.ConsentsManager;
import com.solvarel.identity.IdentityRepository;
import com.solvarel.logout.DatabaseCleaner;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalDeleteUseCase_Factory implements Factory<LocalDeleteUseCaseImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<IdentityRepository> identityProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<ConsentsManager> consentsProvider;

  private final Provider<DatabaseCleaner> databaseCleanerProvider;

  public LocalDeleteUseCase_Factory(
      Provider<Context> contextProvider,
      Provider<IdentityRepository> identityProvider,
      Provider<Prefs> prefsProvider,
      Provider<ConsentsManager> consentsProvider,
      Provider<DatabaseCleaner> databaseCleanerProvider) {
    // These asserts run only when Java assertions are enabled; without them, a null provider is
    // stored and fails later when get() is called.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert identityProvider != null;
    this.identityProvider = identityProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert consentsProvider != null;
    this.consentsProvider = consentsProvider;
    assert databaseCleanerProvider != null;
    this.databaseCleanerProvider = databaseCleanerProvider;
  }

  @Override
  public LocalDeleteUseCaseImpl get() {
    // Order must match the LocalDeleteUseCaseImpl constructor: context, identity, prefs, consents,
    // then the DatabaseCleaner from databaseCleanerProvider.
    return new LocalDeleteUseCaseImpl(
        contextProvider.get(),
        identityProvider.get(),
        prefsProvider.get(),
        consentsProvider.get(),
        databaseCleanerProvider.get());
  }

  /**
   * Static entry point with the same provider order as the constructor, which it calls directly.
   */
  public static Factory<LocalDeleteUseCaseImpl> create(
      Provider<Context> contextProvider,
      Provider<IdentityRepository> identityProvider,
      Provider<Prefs> prefsProvider,
      Provider<ConsentsManager> consentsProvider,
      Provider<DatabaseCleaner> databaseCleanerProvider) {
    return new LocalDeleteUseCase_Factory(
        contextProvider, identityProvider, prefsProvider, consentsProvider, databaseCleanerProvider);
  }
}
