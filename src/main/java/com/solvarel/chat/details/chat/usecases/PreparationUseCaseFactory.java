/*
 * Builds a PreparationUseCase from an Android Context and a MessagesRepository. The constructor
 * and create() store both providers, and each get() resolves them again and constructs a new use
 * case.
 */
package com.solvarel.chat.details.chat.usecases;

import android.content.Context;

import com.solvarel.repositories.MessagesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreparationUseCaseFactory
  implements Factory<PreparationUseCase>
{
  private final Provider<Context> contextProvider;
  private final Provider<MessagesRepository> messagesRepositoryProvider;

  public PreparationUseCaseFactory(Provider<Context> contextProvider, Provider<MessagesRepository> messagesRepositoryProvider)
  {
    assert ((contextProvider != null));
    this.contextProvider = contextProvider;
    assert ((messagesRepositoryProvider != null));
    this.messagesRepositoryProvider = messagesRepositoryProvider;
  }

  public static Factory<PreparationUseCase> create(Provider<Context> contextProvider, Provider<MessagesRepository> messagesRepositoryProvider)
  {
    return new PreparationUseCaseFactory(contextProvider, messagesRepositoryProvider);
  }

  @Override
  public PreparationUseCase get()
  {
    return newInstance();
  }

  public PreparationUseCase newInstance()
  {
    // The Context and the repository are fetched per call, so each instance gets whatever the
    // providers return at that moment.
    return new PreparationUseCase(this.contextProvider.get(), this.messagesRepositoryProvider.get());
  }
}
