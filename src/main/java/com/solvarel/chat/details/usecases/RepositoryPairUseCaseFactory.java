/*
 * Dagger factory that builds MarkAllMessagesAsReadUseCase from a ConversationRepository and a
 * MessagesRepository. It resolves both providers again on each get(), so every call returns a new
 * use case.
 */
package com.solvarel.chat.details.usecases;

import com.solvarel.repositories.ConversationRepository;
import com.solvarel.repositories.MessagesRepository;

import javax.inject.Provider;

public final class RepositoryPairUseCaseFactory implements dagger.internal.Factory<MarkAllMessagesAsReadUseCase> {
  /**
   * Supplies the ConversationRepository, which goes in as the first constructor argument, ahead of
   * the messages repository.
   */
  private final Provider<ConversationRepository> repositoryProvider;
  private final Provider<MessagesRepository> messagesRepositoryProvider;

  public RepositoryPairUseCaseFactory(
      Provider<ConversationRepository> repositoryProvider, Provider<MessagesRepository> messagesRepositoryProvider) {
    // These asserts reject null only when assertions are enabled.
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert messagesRepositoryProvider != null;
    this.messagesRepositoryProvider = messagesRepositoryProvider;
  }

  @Override
  public MarkAllMessagesAsReadUseCase get() {
    return new MarkAllMessagesAsReadUseCase(repositoryProvider.get(), messagesRepositoryProvider.get());
  }

  public static dagger.internal.Factory<MarkAllMessagesAsReadUseCase> create(
      Provider<ConversationRepository> repositoryProvider, Provider<MessagesRepository> messagesRepositoryProvider) {
    return new RepositoryPairUseCaseFactory(repositoryProvider, messagesRepositoryProvider);
  }
}
