package com.solvarel.chat.interactors;

import javax.inject.Provider;

/**
 * Builds a ChatCreationUseCase from a CreateConversationIfNeededUseCase and a MessageInteractor.
 * Both come from providers, so each get() may construct them again.
 */
public final class ProcessorPairInteractorFactory implements dagger.internal.Factory<ChatCreationUseCase> {
  private final Provider<CreateConversationIfNeededUseCase> interactorProvider;

  private final Provider<MessageInteractor> processorProvider;

  public ProcessorPairInteractorFactory(
      Provider<CreateConversationIfNeededUseCase> interactorProvider,
      Provider<MessageInteractor> processorProvider) {
    // The null checks take effect only when assertions are enabled.
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert processorProvider != null;
    this.processorProvider = processorProvider;
  }

  @Override
  public ChatCreationUseCase get() {
    return new ChatCreationUseCase(
        interactorProvider.get(), processorProvider.get());
  }

  public static dagger.internal.Factory<ChatCreationUseCase> create(
      Provider<CreateConversationIfNeededUseCase> interactorProvider,
      Provider<MessageInteractor> processorProvider) {
    return new ProcessorPairInteractorFactory(interactorProvider, processorProvider);
  }
}
