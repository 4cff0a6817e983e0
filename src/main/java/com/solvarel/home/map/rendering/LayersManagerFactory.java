package com.solvarel.home.map.rendering;

import android.content.Context;

import com.solvarel.common.response.GsonParserProvider;
import com.solvarel.home.map.marker.MarkerGenerator;

import dagger.internal.Factory;

public final class LayersManagerFactory implements Factory<LayersManager> {
  private final javax.inject.Provider<Context> context;

  private final javax.inject.Provider<MarkerGenerator> iconProvider;

  private final javax.inject.Provider<GsonParserProvider> analytics;

  /**
   * These asserts run only when Java assertions are enabled. Otherwise a null provider shows up
   * later as a NullPointerException inside get().
   */
  public LayersManagerFactory(javax.inject.Provider<Context> context, javax.inject.Provider<MarkerGenerator> iconProvider, javax.inject.Provider<GsonParserProvider> analytics) {
    assert context != null;
    this.context = context;
    assert iconProvider != null;
    this.iconProvider = iconProvider;
    assert analytics != null;
    this.analytics = analytics;
  }

  @Override
  public LayersManager get() {
    // All three providers are queried on every call, so nothing is shared between calls unless a
    // provider scopes its own value.
    return new LayersManager(context.get(), iconProvider.get(), analytics.get());
  }

  public static Factory<LayersManager> newInstance(javax.inject.Provider<Context> context, javax.inject.Provider<MarkerGenerator> iconProvider, javax.inject.Provider<GsonParserProvider> analytics) {
    return new LayersManagerFactory(context, iconProvider, analytics);
  }
}
