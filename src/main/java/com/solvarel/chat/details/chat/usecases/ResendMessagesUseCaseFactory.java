/*
 * Builds a ResendMessagesUseCase from four providers: server time, network service, messages
 * repository and conversation repository. create() forwards them to the constructor unchanged.
 * Each get() resolves all four again and constructs a new use case.
 */
package com.solvarel.chat.details.chat.usecases;

import com.solvarel.providers.NetworkServiceProvider;
import com.solvarel.providers.ServerTimeProvider;
import com.solvarel.repositories.ConversationRepository;
import com.solvarel.repositories.MessagesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResendMessagesUseCaseFactory
  implements Factory<ResendMessagesUseCase>
{
  private final Provider<ConversationRepository> conversationRepositoryProvider;
  private final Provider<MessagesRepository> messagesRepositoryProvider;
  private final Provider<NetworkServiceProvider> networkServiceProvider;
  private final Provider<ServerTimeProvider> serverTimeProvider;

  /**
   * Server time comes first here, while the send-message factories in this package put the network
   * service first. Callers must follow each factory's own order, though the distinct types make a
   * mix-up a compile error.
   */
  public ResendMessagesUseCaseFactory(Provider<ServerTimeProvider> serverTimeProvider, Provider<NetworkServiceProvider> networkServiceProvider, Provider<MessagesRepository> messagesRepositoryProvider, Provider<ConversationRepository> conversationRepositoryProvider)
  {
    // These asserts check only with assertions enabled. Without them a null provider is stored and
    // fails at the first get().
    assert ((serverTimeProvider != null));
    this.serverTimeProvider = serverTimeProvider;
    assert ((networkServiceProvider != null));
    this.networkServiceProvider = networkServiceProvider;
    assert ((messagesRepositoryProvider != null));
    this.messagesRepositoryProvider = messagesRepositoryProvider;
    assert ((conversationRepositoryProvider != null));
    this.conversationRepositoryProvider = conversationRepositoryProvider;
  }

  public static Factory<ResendMessagesUseCase> create(Provider<ServerTimeProvider> serverTimeProvider, Provider<NetworkServiceProvider> networkServiceProvider, Provider<MessagesRepository> messagesRepositoryProvider, Provider<ConversationRepository> conversationRepositoryProvider)
  {
    return new ResendMessagesUseCaseFactory(serverTimeProvider, networkServiceProvider, messagesRepositoryProvider, conversationRepositoryProvider);
  }

  @Override
  public ResendMessagesUseCase get()
  {
    return newInstance();
  }

  public ResendMessagesUseCase newInstance()
  {
    // The providers are resolved left to right in constructor order. If one throws, the rest are
    // skipped and the exception reaches the caller.
    return new ResendMessagesUseCase(this.serverTimeProvider.get(), this.networkServiceProvider.get(), this.messagesRepositoryProvider.get(), this.conversationRepositoryProvider.get());
  }
}
