/*
 * Builds a new SendVideoMessageUseCase from a Context provider on each get(). The constructor and
 * create() both store that single provider.
 */
package com.solvarel.chat.details.chat.usecases;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendVideoMessageUseCaseFactory
  implements Factory<SendVideoMessageUseCase>
{
  private final Provider<Context> contextProvider;

  public SendVideoMessageUseCaseFactory(Provider<Context> contextProvider)
  {
    assert ((contextProvider != null));
    this.contextProvider = contextProvider;
  }

  public static Factory<SendVideoMessageUseCase> create(Provider<Context> contextProvider)
  {
    return new SendVideoMessageUseCaseFactory(contextProvider);
  }

  @Override
  public SendVideoMessageUseCase get()
  {
    return newInstance();
  }

  public SendVideoMessageUseCase newInstance()
  {
    // The Context is fetched on every call, so each instance gets whatever the provider returns
    // then.
    return new SendVideoMessageUseCase(this.contextProvider.get());
  }
}
