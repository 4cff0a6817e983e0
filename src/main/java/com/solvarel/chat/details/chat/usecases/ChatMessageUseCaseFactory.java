/*
 * Builds a ChatMessageUseCase from four providers: network service, messages repository,
 * conversation repository and call repository. create() forwards them to the constructor in the
 * same order. Each get() resolves all four again and constructs a new use case; nothing is cached
 * here.
 */
package com.solvarel.chat.details.chat.usecases;

import com.solvarel.providers.NetworkServiceProvider;
import com.solvarel.repositories.CallRepository;
import com.solvarel.repositories.ConversationRepository;
import com.solvarel.repositories.MessagesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatMessageUseCaseFactory
  implements Factory<ChatMessageUseCase>
{
  private final Provider<CallRepository> callRepositoryProvider;
  private final Provider<ConversationRepository> conversationRepositoryProvider;
  private final Provider<MessagesRepository> messagesRepositoryProvider;
  private final Provider<NetworkServiceProvider> networkServiceProvider;

  /**
   * The parameter order here is the order passed to ChatMessageUseCase, not the field declaration
   * order. The four types are all distinct, so a wrong position is a compile error rather than a
   * silent mix-up.
   */
  public ChatMessageUseCaseFactory(Provider<NetworkServiceProvider> networkServiceProvider, Provider<MessagesRepository> messagesRepositoryProvider, Provider<ConversationRepository> conversationRepositoryProvider, Provider<CallRepository> callRepositoryProvider)
  {
    // The asserts guard only when assertions are enabled. Otherwise a null provider surfaces as a
    // NullPointerException at the first get().
    assert ((networkServiceProvider != null));
    this.networkServiceProvider = networkServiceProvider;
    assert ((messagesRepositoryProvider != null));
    this.messagesRepositoryProvider = messagesRepositoryProvider;
    assert ((conversationRepositoryProvider != null));
    this.conversationRepositoryProvider = conversationRepositoryProvider;
    assert ((callRepositoryProvider != null));
    this.callRepositoryProvider = callRepositoryProvider;
  }

  public static Factory<ChatMessageUseCase> create(Provider<NetworkServiceProvider> networkServiceProvider, Provider<MessagesRepository> messagesRepositoryProvider, Provider<ConversationRepository> conversationRepositoryProvider, Provider<CallRepository> callRepositoryProvider)
  {
    return new ChatMessageUseCaseFactory(networkServiceProvider, messagesRepositoryProvider, conversationRepositoryProvider, callRepositoryProvider);
  }

  @Override
  public ChatMessageUseCase get()
  {
    return newInstance();
  }

  public ChatMessageUseCase newInstance()
  {
    // The providers are resolved left to right. If one throws, the later ones are not asked and no
    // use case is built.
    return new ChatMessageUseCase(this.networkServiceProvider.get(), this.messagesRepositoryProvider.get(), this.conversationRepositoryProvider.get(), this.callRepositoryProvider.get());
  }
}
