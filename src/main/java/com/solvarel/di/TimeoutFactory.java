/*
 * Dagger factory that boxes the module's primitive provideConnectTimeoutInSeconds result into a
 * Long on each get().
 */
package com.solvarel.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimeoutFactory implements Factory<Long> {
  private final ClientModule module;
  
  public TimeoutFactory(ClientModule module) {
    assert module != null;
    this.module = module;
  }
  
  @Override
  public Long get() {
    return provideTimeout();
  }
  
  public Long provideTimeout() {
    // The value is passed through unchanged: a module value of 30 comes back as the Long 30, with
    // no unit conversion.
    return Preconditions.checkNotNull(Long.valueOf(this.module.provideConnectTimeoutInSeconds()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<Long> create(ClientModule module) {
    return new TimeoutFactory(module);
  }
}
