package com.solvarel.chat.details.support.mvi;

import dagger.internal.Factory;

public final class SupportInitialStateFactory implements Factory<SupportInitialState> {
  /**
   * One shared instance is enough because the factory holds no state. get() still returns a fresh
   * SupportInitialState.
   */
  private static final SupportInitialStateFactory INSTANCE = new SupportInitialStateFactory();

  @Override
  public SupportInitialState get() {
    return new SupportInitialState();
  }

  public static Factory<SupportInitialState> create() {
    return INSTANCE;
  }
}
