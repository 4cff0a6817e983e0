/*
 * Dependency-free Dagger factory that returns a new IsMessageTooLongUseCase on every get().
 */
package com.solvarel.chat.details.usecases;

public final class StaticUseCaseFactory implements dagger.internal.Factory<IsMessageTooLongUseCase> {
  /**
   * Built once when the class loads and returned by each create() call.
   */
  private static final StaticUseCaseFactory instance = new StaticUseCaseFactory();

  @Override
  public IsMessageTooLongUseCase get() {
    return new IsMessageTooLongUseCase();
  }

  public static dagger.internal.Factory<IsMessageTooLongUseCase> create() {
    return instance;
  }
}
