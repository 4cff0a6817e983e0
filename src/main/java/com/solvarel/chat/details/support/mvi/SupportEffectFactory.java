package com.solvarel.chat.details.support.mvi;

import dagger.internal.Factory;

public final class SupportEffectFactory implements Factory<CwsSearchNavigator> {
  /**
   * A shared instance is enough because the factory holds no state. Each get() creates a separate
   * CwsSearchNavigator.
   */
  private static final SupportEffectFactory INSTANCE = new SupportEffectFactory();

  @Override
  public CwsSearchNavigator get() {
    return new CwsSearchNavigator();
  }

  public static Factory<CwsSearchNavigator> create() {
    return INSTANCE;
  }
}
