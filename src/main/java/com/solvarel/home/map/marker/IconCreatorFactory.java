/*
 * Supplies a new MarkerGeneratorImpl on every get(), built from whatever Context the stored
 * provider returns at that moment; the factory keeps the provider, not a Context.
 */
package com.solvarel.home.map.marker;

import android.content.Context;

import dagger.internal.Factory;

public final class IconCreatorFactory implements Factory<MarkerGeneratorImpl> {
  private final javax.inject.Provider<Context> context;

  public IconCreatorFactory(javax.inject.Provider<Context> context) {
    assert context != null;
    this.context = context;
  }

  @Override
  public MarkerGeneratorImpl get() {
    return new MarkerGeneratorImpl(context.get());
  }

  public static Factory<MarkerGeneratorImpl> newInstance(javax.inject.Provider<Context> context) {
    return new IconCreatorFactory(context);
  }
}
