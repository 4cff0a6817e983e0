package com.solvarel.chat.details.chat.usecases;

import dagger.internal.Factory;

public final class ChatUseCaseFactory
  implements Factory<ChatUseCase>
{
  /**
   * Holds no state, so one shared factory serves every caller. get() still builds a new
   * ChatUseCase each time.
   */
  private static final ChatUseCaseFactory INSTANCE = new ChatUseCaseFactory();

  public static Factory<ChatUseCase> create()
  {
    return INSTANCE;
  }

  @Override
  public ChatUseCase get()
  {
    return newInstance();
  }

  public ChatUseCase newInstance()
  {
    return new ChatUseCase();
  }
}
