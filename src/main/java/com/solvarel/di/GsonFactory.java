/*
 * Dagger factory returning the Gson from the module's provideGson on each get(), with no inputs
 * and no caching. A null Gson throws NullPointerException.
 */
package com.solvarel.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<Gson> {
  private final ApplicationModule module;
  
  /**
   * Asserts check only when enabled.
   */
  public GsonFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }
  
  @Override
  public Gson get() {
    return provideGson();
  }
  
  public Gson provideGson() {
    return Preconditions.checkNotNull(this.module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<Gson> create(ApplicationModule module) {
    return new GsonFactory(module);
  }
}
