/*
 * Builds a GetSeqForCallUseCase from a conversation repository and a user repository. The
 * constructor and create() take them in that order. Each get() resolves both providers and returns
 * a new use case, with no caching in between.
 */
package com.solvarel.chat.details.chat.usecases;

import com.solvarel.repositories.ConversationRepository;
import com.solvarel.repositories.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSeqForCallUseCaseFactory
  implements Factory<GetSeqForCallUseCase>
{
  private final Provider<ConversationRepository> conversationRepositoryProvider;
  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Null checks are asserts and apply only with assertions enabled. Otherwise a null provider
   * fails at the first get().
   */
  public GetSeqForCallUseCaseFactory(Provider<ConversationRepository> conversationRepositoryProvider, Provider<UserRepository> userRepositoryProvider)
  {
    assert ((conversationRepositoryProvider != null));
    this.conversationRepositoryProvider = conversationRepositoryProvider;
    assert ((userRepositoryProvider != null));
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static Factory<GetSeqForCallUseCase> create(Provider<ConversationRepository> conversationRepositoryProvider, Provider<UserRepository> userRepositoryProvider)
  {
    return new GetSeqForCallUseCaseFactory(conversationRepositoryProvider, userRepositoryProvider);
  }

  @Override
  public GetSeqForCallUseCase get()
  {
    return newInstance();
  }

  public GetSeqForCallUseCase newInstance()
  {
    // Provider order matches the constructor parameters: conversation first, then user.
    return new GetSeqForCallUseCase(this.conversationRepositoryProvider.get(), this.userRepositoryProvider.get());
  }
}
