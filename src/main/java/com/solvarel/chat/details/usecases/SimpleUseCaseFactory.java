/*
 * Dagger factory that builds a new TruncateMessageUseCase on each get(), with no dependencies.
 */
package com.solvarel.chat.details.usecases;

public final class SimpleUseCaseFactory implements dagger.internal.Factory<TruncateMessageUseCase> {
  /**
   * Shared by every create() call, since the factory holds no state.
   */
  private static final SimpleUseCaseFactory instance = new SimpleUseCaseFactory();

  @Override
  public TruncateMessageUseCase get() {
    return new TruncateMessageUseCase();
  }

  public static dagger.internal.Factory<TruncateMessageUseCase> create() {
    return instance;
  }
}
