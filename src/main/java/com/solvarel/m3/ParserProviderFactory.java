/*
 * Dagger factory that asks M3Module for a ParserProvider built over the Gson from its provider,
 * with static create methods for callers with or without a module.
 */
package com.solvarel.m3;

import com.google.gson.Gson;
import com.solvarel.common.response.ParserProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a new ParserProvider over the given Gson on every get().
 */
public final class ParserProviderFactory implements Factory<ParserProvider> {
  private final M3Module module;

  private final Provider<Gson> gsonProvider;

  public ParserProviderFactory(M3Module module, Provider<Gson> gsonProvider) {
    // Checked only when the JVM runs with assertions enabled.
    assert module != null;
    this.module = module;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ParserProvider get() {
    // Nothing is cached: each call fetches Gson again and calls the module anew; a null from the
    // module throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideParserProvider(gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ParserProvider> create(M3Module module, Provider<Gson> gsonProvider) {
    return new ParserProviderFactory(module, gsonProvider);
  }

  /** With no module given, a new M3Module provides the parser. */
  public static Factory<ParserProvider> create(Provider<Gson> gsonProvider) {
    return new ParserProviderFactory(new M3Module(), gsonProvider);
  }
}
