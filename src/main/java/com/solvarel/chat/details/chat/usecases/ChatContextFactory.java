/*
 * Builds a SendImageMessageUseCase from an injected Context provider. get delegates to provide,
 * which asks the provider for the Context and creates a new use case on every call, and create is
 * the static way to obtain the factory.
 */
package com.solvarel.chat.details.chat.usecases;

import android.content.Context;

import javax.inject.Provider;

public final class ChatContextFactory implements dagger.internal.Factory {
  private final Provider<Context> context;

  @Override
  public Object get() {
    return provide();
  }

  public ChatContextFactory(Provider<Context> context) {
    assert context != null;
    this.context = context;
  }

  public SendImageMessageUseCase provide() {
    return new SendImageMessageUseCase(context.get());
  }

  public static dagger.internal.Factory<SendImageMessageUseCase> create(
      Provider<Context> context) {
    return new ChatContextFactory(context);
  }
}
