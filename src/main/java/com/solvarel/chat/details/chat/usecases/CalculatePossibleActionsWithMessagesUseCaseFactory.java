/*
 * Builds a CalculatePossibleActionsWithMessagesUseCase from a single MessagesRepository provider.
 * create() and the constructor store that provider, and each get() goes through newInstance() to
 * construct a new use case.
 */
package com.solvarel.chat.details.chat.usecases;

import com.solvarel.repositories.MessagesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalculatePossibleActionsWithMessagesUseCaseFactory
  implements Factory<CalculatePossibleActionsWithMessagesUseCase>
{
  private final Provider<MessagesRepository> repositoryProvider;

  public CalculatePossibleActionsWithMessagesUseCaseFactory(Provider<MessagesRepository> repositoryProvider)
  {
    assert ((repositoryProvider != null));
    this.repositoryProvider = repositoryProvider;
  }

  public static Factory<CalculatePossibleActionsWithMessagesUseCase> create(Provider<MessagesRepository> repositoryProvider)
  {
    return new CalculatePossibleActionsWithMessagesUseCaseFactory(repositoryProvider);
  }

  @Override
  public CalculatePossibleActionsWithMessagesUseCase get()
  {
    return newInstance();
  }

  public CalculatePossibleActionsWithMessagesUseCase newInstance()
  {
    // The repository is resolved again for each new instance, so whether use cases share a
    // repository depends only on how the provider is bound.
    return new CalculatePossibleActionsWithMessagesUseCase(this.repositoryProvider.get());
  }
}
