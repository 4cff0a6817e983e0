package com.solvarel.chat.details.usecases;

import com.solvarel.repositories.MessagesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheDraftMessageUseCaseFactory implements Factory<CacheDraftMessageUseCase> {
  private final Provider<MessagesRepository> messagesRepositoryProvider;

  public CacheDraftMessageUseCaseFactory(
      Provider<MessagesRepository> messagesRepositoryProvider) {
    assert messagesRepositoryProvider != null;
    this.messagesRepositoryProvider = messagesRepositoryProvider;
  }

  @Override
  public CacheDraftMessageUseCase get() {
    return new CacheDraftMessageUseCase(messagesRepositoryProvider.get());
  }

  public static Factory<CacheDraftMessageUseCase> create(
      Provider<MessagesRepository> messagesRepositoryProvider) {
    return new CacheDraftMessageUseCaseFactory(messagesRepositoryProvider);
  }
}
