/*
 * Keeps the Context provider, and on each get() builds a LocalizedStringProvider with the Context
 * that provider yields at that moment.
 */
package com.solvarel.localization;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new LocalizedStringProvider on every get().
 */
public final class LocalizedStringProvider_Factory implements Factory<LocalizedStringProvider> {
  private final Provider<Context> contextProvider;

  public LocalizedStringProvider_Factory(Provider<Context> contextProvider) {
    // Checked only when Java assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalizedStringProvider get() {
    return new LocalizedStringProvider(contextProvider.get());
  }

  public static Factory<LocalizedStringProvider> create(Provider<Context> contextProvider) {
    return new LocalizedStringProvider_Factory(contextProvider);
  }
}
