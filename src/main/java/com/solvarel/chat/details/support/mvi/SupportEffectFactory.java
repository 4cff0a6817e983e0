package com.solvarel.chat.details.support.mvi;

import dagger.internal.Factory;

public final class SupportEffectFactory implements Factory<SearchNavigator> {
  /**
   * A shared instance is enough because the factory holds no state. Each get() creates a separate
   * SearchNavigator.
   */
  private static final SupportEffectFactory INSTANCE = new SupportEffectFactory();

  @Override
  public SearchNavigator get() {
    return new SearchNavigator();
  }

  public static Factory<SearchNavigator> create() {
    return INSTANCE;
  }
}
