/*
 * Dagger factory that wraps the ConversationInteractor from its provider in a new
 * ShowLocalNotificationUseCase on each get(). ConversationInteractorFactory builds that interactor
 * type.
 */
package com.solvarel.chat.interactors;

import javax.inject.Provider;

public final class SingleInteractorFactory implements dagger.internal.Factory<ShowLocalNotificationUseCase> {
  private final Provider<ConversationInteractor> interactorProvider;

  public SingleInteractorFactory(Provider<ConversationInteractor> interactorProvider) {
    // Active only when assertions are enabled; otherwise a null provider fails when get() runs.
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ShowLocalNotificationUseCase get() {
    return new ShowLocalNotificationUseCase(interactorProvider.get());
  }

  public static dagger.internal.Factory<ShowLocalNotificationUseCase> create(
      Provider<ConversationInteractor> interactorProvider) {
    return new SingleInteractorFactory(interactorProvider);
  }
}
