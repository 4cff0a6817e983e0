package com.solvarel.chat.interactors;

import com.solvarel.db.chat.dao.ConversationDao;

import javax.inject.Provider;

/**
 * Builds a CreateConversationIfNeededUseCase around a ConversationDao. The DAO is requested again
 * from its provider on every get().
 */
public final class DbInteractorFactory implements dagger.internal.Factory<CreateConversationIfNeededUseCase> {
  private final Provider<ConversationDao> dbRepositoryProvider;

  public DbInteractorFactory(Provider<ConversationDao> dbRepositoryProvider) {
    // Checked only when assertions are enabled. Otherwise a null provider fails at get().
    assert dbRepositoryProvider != null;
    this.dbRepositoryProvider = dbRepositoryProvider;
  }

  @Override
  public CreateConversationIfNeededUseCase get() {
    return new CreateConversationIfNeededUseCase(dbRepositoryProvider.get());
  }

  public static dagger.internal.Factory<CreateConversationIfNeededUseCase> create(
      Provider<ConversationDao> dbRepositoryProvider) {
    return new DbInteractorFactory(dbRepositoryProvider);
  }
}
