/*
 * Dagger factory that builds a ChatCreationUseCase from a CreateConversationIfNeededUseCase and a
 * MessageInteractor, resolving both providers and returning a new use case on each get(). Both
 * dependency types are also what DbInteractorFactory and MessageInteractorFactory build.
 */
package com.solvarel.chat.interactors;

import javax.inject.Provider;

public final class ProcessorPairInteractorFactory implements dagger.internal.Factory<ChatCreationUseCase> {
  private final Provider<CreateConversationIfNeededUseCase> createConversationIfNeededUseCaseProvider;

  private final Provider<MessageInteractor> messageInteractorProvider;

  public ProcessorPairInteractorFactory(
      Provider<CreateConversationIfNeededUseCase> createConversationIfNeededUseCaseProvider,
      Provider<MessageInteractor> messageInteractorProvider) {
    // Nulls are rejected here only when assertions are enabled; otherwise get() throws
    // NullPointerException.
    assert createConversationIfNeededUseCaseProvider != null;
    this.createConversationIfNeededUseCaseProvider = createConversationIfNeededUseCaseProvider;
    assert messageInteractorProvider != null;
    this.messageInteractorProvider = messageInteractorProvider;
  }

  @Override
  public ChatCreationUseCase get() {
    // The conversation use case is requested before the message interactor, following Java's
    // left-to-right argument order.
    return new ChatCreationUseCase(
        createConversationIfNeededUseCaseProvider.get(), messageInteractorProvider.get());
  }

  public static dagger.internal.Factory<ChatCreationUseCase> create(
      Provider<CreateConversationIfNeededUseCase> createConversationIfNeededUseCaseProvider,
      Provider<MessageInteractor> messageInteractorProvider) {
    return new ProcessorPairInteractorFactory(createConversationIfNeededUseCaseProvider, messageInteractorProvider);
  }
}
