/*
 * Dagger factory that yields AndroidResources by passing the Context from its provider to the
 * module's providePermissionChecker. Each get() asks the provider and the module again and keeps
 * nothing. A null result throws NullPointerException with the message below.
 */
package com.solvarel.di;

import android.content.Context;

import com.solvarel.common.android.AndroidResources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidHelperFactory implements Factory<AndroidResources> {
  private final ApplicationModule module;
  
  private final Provider<Context> context;
  
  /**
   * The asserts check only when Java assertions are enabled; otherwise a null is stored and fails
   * on the first get().
   */
  public AndroidHelperFactory(ApplicationModule module, Provider<Context> context) {
    assert module != null;
    this.module = module;
    assert context != null;
    this.context = context;
  }
  
  @Override
  public AndroidResources get() {
    return provideAndroidHelper();
  }
  
  public AndroidResources provideAndroidHelper() {
    return Preconditions.checkNotNull(this.module.providePermissionChecker(this.context.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<AndroidResources> create(ApplicationModule module, Provider<Context> context) {
    return new AndroidHelperFactory(module, context);
  }
}
