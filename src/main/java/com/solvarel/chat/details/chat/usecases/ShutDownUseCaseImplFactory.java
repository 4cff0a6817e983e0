package com.solvarel.chat.details.chat.usecases;

import dagger.internal.Factory;

/**
 * Builds a new ShutDownUseCaseImpl on every get(); it has no dependencies.
 */
public final class ShutDownUseCaseImplFactory implements Factory<ShutDownUseCaseImpl> {
  private static final ShutDownUseCaseImplFactory INSTANCE = new ShutDownUseCaseImplFactory();

  @Override
  public ShutDownUseCaseImpl get() {
    return new ShutDownUseCaseImpl();
  }

  public static Factory<ShutDownUseCaseImpl> create() {
    return INSTANCE;
  }
}
