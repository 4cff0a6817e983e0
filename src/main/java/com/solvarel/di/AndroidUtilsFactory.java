/*
 * Dagger factory for ScopeFinisher. Every get() takes it from the module's providesScopeFinisher,
 * which needs no inputs. Nothing is cached here, and a null from the module raises
 * NullPointerException.
 */
package com.solvarel.di;

import com.solvarel.common.android.fragment.ScopeFinisher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidUtilsFactory implements Factory<ScopeFinisher> {
  private final ApplicationModule module;
  
  /**
   * The assert runs only with assertions enabled.
   */
  public AndroidUtilsFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }
  
  @Override
  public ScopeFinisher get() {
    return provideAndroidUtils();
  }
  
  public ScopeFinisher provideAndroidUtils() {
    return Preconditions.checkNotNull(this.module.providesScopeFinisher(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<ScopeFinisher> create(ApplicationModule module) {
    return new AndroidUtilsFactory(module);
  }
}
