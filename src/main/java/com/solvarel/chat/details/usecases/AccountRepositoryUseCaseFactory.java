package com.solvarel.chat.details.usecases;

import com.solvarel.repositories.MessagesRepository;

import javax.inject.Provider;

/**
 * Builds a CacheDraftMessageUseCase around a MessagesRepository. Each get() returns a new use case
 * and asks the provider again.
 */
public final class AccountRepositoryUseCaseFactory implements dagger.internal.Factory<CacheDraftMessageUseCase> {
  private final Provider<MessagesRepository> accountRepositoryProvider;

  public AccountRepositoryUseCaseFactory(Provider<MessagesRepository> accountRepositoryProvider) {
    // This check runs only when assertions are enabled. Without them, a null provider is stored
    // and fails later at get().
    assert accountRepositoryProvider != null;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public CacheDraftMessageUseCase get() {
    return new CacheDraftMessageUseCase(accountRepositoryProvider.get());
  }

  public static dagger.internal.Factory<CacheDraftMessageUseCase> create(Provider<MessagesRepository> accountRepositoryProvider) {
    return new AccountRepositoryUseCaseFactory(accountRepositoryProvider);
  }
}
