package com.solvarel.repositories;

import com.solvarel.db.chat.dao.ConversationDao;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * This factory produces CwsConversationRepository. chatDao.get() runs on every get(), so this
 * factory never reuses a repository.
 */
public final class CwsConversationRepositoryFactory implements Factory<CwsConversationRepository> {
  private final Provider<ConversationDao> chatDao;

  public CwsConversationRepositoryFactory(Provider<ConversationDao> chatDao) {
    assert chatDao != null;
    this.chatDao = chatDao;
  }

  @Override
  public CwsConversationRepository get() {
    return new CwsConversationRepository(chatDao.get());
  }

  public static Factory<CwsConversationRepository> create(Provider<ConversationDao> chatDao) {
    return new CwsConversationRepositoryFactory(chatDao);
  }
}
