/*
 * Dagger factory that wraps a MessageDao in a new ReceiveChatErrorMessagesUseCase on each get(),
 * asking the provider for the DAO every time.
 */
package com.solvarel.chat.interactors;

import com.solvarel.db.chat.dao.MessageDao;

import javax.inject.Provider;

public final class DbRepositoryInteractorFactory implements dagger.internal.Factory<ReceiveChatErrorMessagesUseCase> {
  private final Provider<MessageDao> messageDaoProvider;
  public DbRepositoryInteractorFactory(Provider<MessageDao> messageDaoProvider) {
    // Enforced only with assertions enabled; otherwise a null provider is kept until get()
    // dereferences it.
    assert messageDaoProvider != null;
    this.messageDaoProvider = messageDaoProvider;
  }

  @Override
  public ReceiveChatErrorMessagesUseCase get() {
    return new ReceiveChatErrorMessagesUseCase(messageDaoProvider.get());
  }

  public static dagger.internal.Factory<ReceiveChatErrorMessagesUseCase> create(Provider<MessageDao> messageDaoProvider) {
    return new DbRepositoryInteractorFactory(messageDaoProvider);
  }
}
