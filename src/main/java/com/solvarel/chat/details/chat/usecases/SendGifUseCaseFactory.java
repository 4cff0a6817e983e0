package com.solvarel.chat.details.chat.usecases;

import com.solvarel.providers.ServerTimeProvider;
import com.solvarel.providers.NetworkServiceProvider;
import com.solvarel.repositories.ConversationRepository;
import com.solvarel.repositories.MainUserRepository;
import com.solvarel.repositories.MediaContentRepository;
import com.solvarel.repositories.MessagesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendGifUseCaseFactory implements Factory<SendGifUseCase> {
  private final Provider<NetworkServiceProvider> networkServiceProvider;

  private final Provider<ServerTimeProvider> serverTimeProvider;

  private final Provider<MainUserRepository> mainUserRepositoryProvider;

  private final Provider<MessagesRepository> messagesRepositoryProvider;

  private final Provider<ConversationRepository> conversationRepositoryProvider;

  private final Provider<MediaContentRepository> mediaContentRepositoryProvider;

  public SendGifUseCaseFactory(
      Provider<NetworkServiceProvider> networkServiceProvider,
      Provider<ServerTimeProvider> serverTimeProvider,
      Provider<MainUserRepository> mainUserRepositoryProvider,
      Provider<MessagesRepository> messagesRepositoryProvider,
      Provider<ConversationRepository> conversationRepositoryProvider,
      Provider<MediaContentRepository> mediaContentRepositoryProvider) {
    assert networkServiceProvider != null;
    this.networkServiceProvider = networkServiceProvider;
    assert serverTimeProvider != null;
    this.serverTimeProvider = serverTimeProvider;
    assert mainUserRepositoryProvider != null;
    this.mainUserRepositoryProvider = mainUserRepositoryProvider;
    assert messagesRepositoryProvider != null;
    this.messagesRepositoryProvider = messagesRepositoryProvider;
    assert conversationRepositoryProvider != null;
    this.conversationRepositoryProvider = conversationRepositoryProvider;
    assert mediaContentRepositoryProvider != null;
    this.mediaContentRepositoryProvider = mediaContentRepositoryProvider;
  }

  @Override
  public SendGifUseCase get() {
    return new SendGifUseCase(networkServiceProvider.get(), serverTimeProvider.get(), mainUserRepositoryProvider.get(), messagesRepositoryProvider.get(), conversationRepositoryProvider.get(), mediaContentRepositoryProvider.get());
  }

  public static Factory<SendGifUseCase> create(
      Provider<NetworkServiceProvider> networkServiceProvider,
      Provider<ServerTimeProvider> serverTimeProvider,
      Provider<MainUserRepository> mainUserRepositoryProvider,
      Provider<MessagesRepository> messagesRepositoryProvider,
      Provider<ConversationRepository> conversationRepositoryProvider,
      Provider<MediaContentRepository> mediaContentRepositoryProvider) {
    return new SendGifUseCaseFactory(networkServiceProvider, serverTimeProvider, mainUserRepositoryProvider, messagesRepositoryProvider, conversationRepositoryProvider, mediaContentRepositoryProvider);
  }
}
