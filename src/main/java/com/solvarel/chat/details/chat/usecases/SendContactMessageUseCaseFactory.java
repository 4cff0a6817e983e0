/*
 * Builds a SendContactMessageUseCase from five providers: network service, server time, main user
 * repository, messages repository and conversation repository. The constructor and create() take
 * them in that order, the same as the audio and sticker send factories. Each get() goes through
 * newInstance(), which resolves all five and constructs a new use case.
 */
package com.solvarel.chat.details.chat.usecases;

import com.solvarel.providers.NetworkServiceProvider;
import com.solvarel.providers.ServerTimeProvider;
import com.solvarel.repositories.ConversationRepository;
import com.solvarel.repositories.MainUserRepository;
import com.solvarel.repositories.MessagesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendContactMessageUseCaseFactory
  implements Factory<SendContactMessageUseCase>
{
  private final Provider<ConversationRepository> conversationRepositoryProvider;
  private final Provider<MainUserRepository> mainUserRepositoryProvider;
  private final Provider<MessagesRepository> messagesRepositoryProvider;
  private final Provider<NetworkServiceProvider> networkServiceProvider;
  private final Provider<ServerTimeProvider> serverTimeProvider;

  /**
   * Parameter order is network service, server time, main user, messages, conversation. The
   * distinct types make a swapped argument a compile error rather than a silent mix-up.
   */
  public SendContactMessageUseCaseFactory(Provider<NetworkServiceProvider> networkServiceProvider, Provider<ServerTimeProvider> serverTimeProvider, Provider<MainUserRepository> mainUserRepositoryProvider, Provider<MessagesRepository> messagesRepositoryProvider, Provider<ConversationRepository> conversationRepositoryProvider)
  {
    // These null checks are asserts, effective only with assertions enabled. A null provider
    // otherwise fails at the first get().
    assert ((networkServiceProvider != null));
    this.networkServiceProvider = networkServiceProvider;
    assert ((serverTimeProvider != null));
    this.serverTimeProvider = serverTimeProvider;
    assert ((mainUserRepositoryProvider != null));
    this.mainUserRepositoryProvider = mainUserRepositoryProvider;
    assert ((messagesRepositoryProvider != null));
    this.messagesRepositoryProvider = messagesRepositoryProvider;
    assert ((conversationRepositoryProvider != null));
    this.conversationRepositoryProvider = conversationRepositoryProvider;
  }

  public static Factory<SendContactMessageUseCase> create(Provider<NetworkServiceProvider> networkServiceProvider, Provider<ServerTimeProvider> serverTimeProvider, Provider<MainUserRepository> mainUserRepositoryProvider, Provider<MessagesRepository> messagesRepositoryProvider, Provider<ConversationRepository> conversationRepositoryProvider)
  {
    // Stores the providers without resolving them. No repository is touched until get() is called.
    return new SendContactMessageUseCaseFactory(networkServiceProvider, serverTimeProvider, mainUserRepositoryProvider, messagesRepositoryProvider, conversationRepositoryProvider);
  }

  @Override
  public SendContactMessageUseCase get()
  {
    return newInstance();
  }

  public SendContactMessageUseCase newInstance()
  {
    // Each call resolves the five providers left to right and builds a new use case. If a provider
    // throws, the later ones are skipped and nothing is returned.
    return new SendContactMessageUseCase(this.networkServiceProvider.get(), this.serverTimeProvider.get(), this.mainUserRepositoryProvider.get(), this.messagesRepositoryProvider.get(), this.conversationRepositoryProvider.get());
  }
}
