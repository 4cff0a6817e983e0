/*
 * Dagger factory that builds a CacheDraftMessageUseCase from a MessagesRepository. It fetches the
 * repository from its Provider on each get() and returns a new use case every time.
 */
package com.solvarel.chat.details.usecases;

import com.solvarel.repositories.MessagesRepository;

import javax.inject.Provider;

public final class AccountRepositoryUseCaseFactory implements dagger.internal.Factory<CacheDraftMessageUseCase> {
  private final Provider<MessagesRepository> messagesRepositoryProvider;

  public AccountRepositoryUseCaseFactory(Provider<MessagesRepository> messagesRepositoryProvider) {
    // The assert runs only when Java assertions are enabled; otherwise a null provider is stored
    // and fails at get().
    assert messagesRepositoryProvider != null;
    this.messagesRepositoryProvider = messagesRepositoryProvider;
  }

  @Override
  public CacheDraftMessageUseCase get() {
    return new CacheDraftMessageUseCase(messagesRepositoryProvider.get());
  }

  public static dagger.internal.Factory<CacheDraftMessageUseCase> create(Provider<MessagesRepository> messagesRepositoryProvider) {
    return new AccountRepositoryUseCaseFactory(messagesRepositoryProvider);
  }
}
