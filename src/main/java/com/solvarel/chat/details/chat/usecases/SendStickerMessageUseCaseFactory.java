/*
 * Builds a SendStickerMessageUseCase from five providers: network service, server time, main user
 * repository, messages repository and conversation repository. The constructor and create() take
 * them in that order, the same as the audio and contact send factories. Each get() resolves all
 * five providers and constructs a new use case.
 */
package com.solvarel.chat.details.chat.usecases;

import com.solvarel.providers.NetworkServiceProvider;
import com.solvarel.providers.ServerTimeProvider;
import com.solvarel.repositories.ConversationRepository;
import com.solvarel.repositories.MainUserRepository;
import com.solvarel.repositories.MessagesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendStickerMessageUseCaseFactory
  implements Factory<SendStickerMessageUseCase>
{
  private final Provider<ConversationRepository> conversationRepositoryProvider;
  private final Provider<MainUserRepository> mainUserRepositoryProvider;
  private final Provider<MessagesRepository> messagesRepositoryProvider;
  private final Provider<NetworkServiceProvider> networkServiceProvider;
  private final Provider<ServerTimeProvider> serverTimeProvider;

  /**
   * The parameter order is network service, server time, main user, messages, then conversation.
   * All five types differ, so a misplaced argument does not compile.
   */
  public SendStickerMessageUseCaseFactory(Provider<NetworkServiceProvider> networkServiceProvider, Provider<ServerTimeProvider> serverTimeProvider, Provider<MainUserRepository> mainUserRepositoryProvider, Provider<MessagesRepository> messagesRepositoryProvider, Provider<ConversationRepository> conversationRepositoryProvider)
  {
    // The asserts apply only with assertions enabled. Without them a null provider is stored and
    // fails at the first get().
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

  public static Factory<SendStickerMessageUseCase> create(Provider<NetworkServiceProvider> networkServiceProvider, Provider<ServerTimeProvider> serverTimeProvider, Provider<MainUserRepository> mainUserRepositoryProvider, Provider<MessagesRepository> messagesRepositoryProvider, Provider<ConversationRepository> conversationRepositoryProvider)
  {
    // Forwards the providers unresolved, so no dependency is built until get() is called.
    return new SendStickerMessageUseCaseFactory(networkServiceProvider, serverTimeProvider, mainUserRepositoryProvider, messagesRepositoryProvider, conversationRepositoryProvider);
  }

  @Override
  public SendStickerMessageUseCase get()
  {
    return newInstance();
  }

  public SendStickerMessageUseCase newInstance()
  {
    // Resolves the providers left to right on every call. If one throws, the rest are skipped and
    // no use case is built.
    return new SendStickerMessageUseCase(this.networkServiceProvider.get(), this.serverTimeProvider.get(), this.mainUserRepositoryProvider.get(), this.messagesRepositoryProvider.get(), this.conversationRepositoryProvider.get());
  }
}
