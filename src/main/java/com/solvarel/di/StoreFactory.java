/*
 * Dagger factory that supplies StoreConfig by passing the Context from its provider to the
 * module's providesStoreConfiguration. Both are called again on every get() and nothing is held
 * here. A null config throws NullPointerException with the message below.
 */
package com.solvarel.di;

import android.content.Context;

import com.jaldatro.common.store.StoreConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreFactory implements Factory<StoreConfig> {
  private final ApplicationModule module;
  
  private final Provider<Context> context;
  
  /**
   * Asserts apply only when assertions are enabled.
   */
  public StoreFactory(ApplicationModule module, Provider<Context> context) {
    assert module != null;
    this.module = module;
    assert context != null;
    this.context = context;
  }
  
  @Override
  public StoreConfig get() {
    return provideStore();
  }
  
  public StoreConfig provideStore() {
    return Preconditions.checkNotNull(this.module.providesStoreConfiguration(this.context.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<StoreConfig> create(ApplicationModule module, Provider<Context> context) {
    return new StoreFactory(module, context);
  }
}
