/*
 * Dagger factory whose KeyValueStore comes from the module's provideDataPersistenceManager, given
 * the Context from its provider. Each get() calls both again, so whether one store is shared
 * depends on the module, not on this class.
 */
package com.solvarel.di;

import android.content.Context;

import com.jaldatro.veon.sdk.storage.keyvalue.KeyValueStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextHelperFactory implements Factory<KeyValueStore> {
  private final ApplicationModule module;
  
  private final Provider<Context> context;
  
  public ContextHelperFactory(ApplicationModule module, Provider<Context> context) {
    assert module != null;
    this.module = module;
    assert context != null;
    this.context = context;
  }
  
  @Override
  public KeyValueStore get() {
    return provideContextHelper();
  }
  
  /**
   * A null store throws NullPointerException with the message below.
   */
  public KeyValueStore provideContextHelper() {
    return Preconditions.checkNotNull(this.module.provideDataPersistenceManager(this.context.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<KeyValueStore> create(ApplicationModule module, Provider<Context> context) {
    return new ContextHelperFactory(module, context);
  }
}
