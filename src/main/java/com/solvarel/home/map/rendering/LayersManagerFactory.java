/*
 * Creates LayersManager instances for the injector by combining three dependencies, a Context, a
 * MarkerGenerator and a GsonParserProvider, each pulled from its own provider. The providers are
 * stored once at construction and read again on every get(), so each call yields a new
 * LayersManager.
 */
package com.solvarel.home.map.rendering;

import android.content.Context;

import com.solvarel.common.response.GsonParserProvider;
import com.solvarel.home.map.marker.MarkerGenerator;

import dagger.internal.Factory;

public final class LayersManagerFactory implements Factory<LayersManager> {
  private final javax.inject.Provider<Context> context;

  private final javax.inject.Provider<MarkerGenerator> markerGeneratorProvider;

  private final javax.inject.Provider<GsonParserProvider> gsonParserProvider;

  public LayersManagerFactory(javax.inject.Provider<Context> context, javax.inject.Provider<MarkerGenerator> markerGeneratorProvider, javax.inject.Provider<GsonParserProvider> gsonParserProvider) {
    assert context != null;
    this.context = context;
    assert markerGeneratorProvider != null;
    this.markerGeneratorProvider = markerGeneratorProvider;
    assert gsonParserProvider != null;
    this.gsonParserProvider = gsonParserProvider;
  }

  @Override
  public LayersManager get() {
    // Java evaluates arguments left to right, so the context provider is queried first and the
    // parser provider last.
    return new LayersManager(context.get(), markerGeneratorProvider.get(), gsonParserProvider.get());
  }

  public static Factory<LayersManager> newInstance(javax.inject.Provider<Context> context, javax.inject.Provider<MarkerGenerator> markerGeneratorProvider, javax.inject.Provider<GsonParserProvider> gsonParserProvider) {
    return new LayersManagerFactory(context, markerGeneratorProvider, gsonParserProvider);
  }
}
