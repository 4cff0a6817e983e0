package com.solvarel.chat.details.chat.usecases;

import com.solvarel.providers.NetworkServiceProvider;
import com.solvarel.providers.ServerTimeProvider;
import com.solvarel.repositories.ConversationRepository;
import com.solvarel.repositories.MainUserRepository;
import com.solvarel.repositories.MessagesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new SendFileMessageUseCase on every get(). It uses the same five dependencies as the
 * audio, sticker and contact factories: network service, server time, main user, messages and
 * conversation (the multisharing interactor sends shared files through it).
 */
public final class SendFileMessageUseCaseFactory
  implements Factory<SendFileMessageUseCase>
{
  private final Provider<ConversationRepository> conversationRepositoryProvider;
  private final Provider<MainUserRepository> mainUserRepositoryProvider;
  private final Provider<MessagesRepository> messagesRepositoryProvider;
  private final Provider<NetworkServiceProvider> networkServiceProvider;
  private final Provider<ServerTimeProvider> serverTimeProvider;

  /**
   * Parameter order matches create() and the SendFileMessageUseCase constructor. The field
   * declaration order does not reflect it and is not significant.
   */
  public SendFileMessageUseCaseFactory(Provider<NetworkServiceProvider> networkServiceProvider, Provider<ServerTimeProvider> serverTimeProvider, Provider<MainUserRepository> mainUserRepositoryProvider, Provider<MessagesRepository> messagesRepositoryProvider, Provider<ConversationRepository> conversationRepositoryProvider)
  {
    // Effective only with assertions enabled. Otherwise a null provider is accepted and breaks the
    // first newInstance() call.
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

  public static Factory<SendFileMessageUseCase> create(Provider<NetworkServiceProvider> networkServiceProvider, Provider<ServerTimeProvider> serverTimeProvider, Provider<MainUserRepository> mainUserRepositoryProvider, Provider<MessagesRepository> messagesRepositoryProvider, Provider<ConversationRepository> conversationRepositoryProvider)
  {
    return new SendFileMessageUseCaseFactory(networkServiceProvider, serverTimeProvider, mainUserRepositoryProvider, messagesRepositoryProvider, conversationRepositoryProvider);
  }

  @Override
  public SendFileMessageUseCase get()
  {
    return newInstance();
  }

  public SendFileMessageUseCase newInstance()
  {
    // Providers are queried afresh on each call, so this factory holds no dependency instances of
    // its own.
    return new SendFileMessageUseCase(this.networkServiceProvider.get(), this.serverTimeProvider.get(), this.mainUserRepositoryProvider.get(), this.messagesRepositoryProvider.get(), this.conversationRepositoryProvider.get());
  }
}
