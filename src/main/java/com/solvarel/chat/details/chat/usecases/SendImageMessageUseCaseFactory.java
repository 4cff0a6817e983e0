package com.solvarel.chat.details.chat.usecases;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendImageMessageUseCaseFactory implements Factory<SendImageMessageUseCase> {
  private final Provider<Context> contextProvider;

  public SendImageMessageUseCaseFactory(
      Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SendImageMessageUseCase get() {
    return new SendImageMessageUseCase(contextProvider.get());
  }

  public static Factory<SendImageMessageUseCase> create(
      Provider<Context> contextProvider) {
    return new SendImageMessageUseCaseFactory(contextProvider);
  }
}
