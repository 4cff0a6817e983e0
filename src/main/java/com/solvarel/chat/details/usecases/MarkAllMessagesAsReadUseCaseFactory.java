package com.solvarel.chat.details.usecases;

import com.solvarel.repositories.ConversationRepository;
import com.solvarel.repositories.MessagesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarkAllMessagesAsReadUseCaseFactory implements Factory<MarkAllMessagesAsReadUseCase> {
  private final Provider<ConversationRepository> conversationRepositoryProvider;

  private final Provider<MessagesRepository> messagesRepositoryProvider;

  public MarkAllMessagesAsReadUseCaseFactory(
      Provider<ConversationRepository> conversationRepositoryProvider,
      Provider<MessagesRepository> messagesRepositoryProvider) {
    assert conversationRepositoryProvider != null;
    this.conversationRepositoryProvider = conversationRepositoryProvider;
    assert messagesRepositoryProvider != null;
    this.messagesRepositoryProvider = messagesRepositoryProvider;
  }

  @Override
  public MarkAllMessagesAsReadUseCase get() {
    return new MarkAllMessagesAsReadUseCase(conversationRepositoryProvider.get(), messagesRepositoryProvider.get());
  }

  public static Factory<MarkAllMessagesAsReadUseCase> create(
      Provider<ConversationRepository> conversationRepositoryProvider,
      Provider<MessagesRepository> messagesRepositoryProvider) {
    return new MarkAllMessagesAsReadUseCaseFactory(conversationRepositoryProvider, messagesRepositoryProvider);
  }
}
