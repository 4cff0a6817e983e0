/*
 * Creates a new ForceUpdateProvider on each get(), which needs no dependencies.
 */
package com.solvarel.launch.providers;

import dagger.internal.Factory;

@SuppressWarnings("all")
public final class ProvidersSimpleFactory implements Factory<ForceUpdateProvider> {
  /**
   * The factory holds no state, so one shared instance serves every caller. createFactory always
   * returns it.
   */
  private static final ProvidersSimpleFactory INSTANCE = new ProvidersSimpleFactory();

  @Override
  public ForceUpdateProvider get() {
    return createInstance();
  }

  public ForceUpdateProvider createInstance() {
    return new ForceUpdateProvider();
  }

  public static Factory<ForceUpdateProvider> createFactory() {
    return INSTANCE;
  }
}
