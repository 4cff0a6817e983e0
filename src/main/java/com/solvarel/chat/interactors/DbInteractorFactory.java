/*
 * Dagger factory that builds a CreateConversationIfNeededUseCase around a ConversationDao. It
 * takes the DAO from its provider on every get() and returns a new use case each time.
 */
package com.solvarel.chat.interactors;

import com.solvarel.db.chat.dao.ConversationDao;

import javax.inject.Provider;

public final class DbInteractorFactory implements dagger.internal.Factory<CreateConversationIfNeededUseCase> {
  private final Provider<ConversationDao> conversationDaoProvider;

  public DbInteractorFactory(Provider<ConversationDao> conversationDaoProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails at get().
    assert conversationDaoProvider != null;
    this.conversationDaoProvider = conversationDaoProvider;
  }

  @Override
  public CreateConversationIfNeededUseCase get() {
    return new CreateConversationIfNeededUseCase(conversationDaoProvider.get());
  }

  public static dagger.internal.Factory<CreateConversationIfNeededUseCase> create(
      Provider<ConversationDao> conversationDaoProvider) {
    return new DbInteractorFactory(conversationDaoProvider);
  }
}
