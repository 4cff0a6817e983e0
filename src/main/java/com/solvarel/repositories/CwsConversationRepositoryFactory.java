/*
 * Builds a new CwsConversationRepository on each get() from a ConversationDao provider, through
 * Dagger's Factory interface.
 */
package com.solvarel.repositories;

import com.solvarel.db.chat.dao.ConversationDao;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * This factory produces CwsConversationRepository. conversationDaoProvider.get() runs on every get(), so this
 * factory never reuses a repository.
 */
public final class CwsConversationRepositoryFactory implements Factory<CwsConversationRepository> {
  private final Provider<ConversationDao> conversationDaoProvider;

  public CwsConversationRepositoryFactory(Provider<ConversationDao> conversationDaoProvider) {
    // A Java assert runs only when assertions are enabled; otherwise a null provider is stored and
    // fails at the first get().
    assert conversationDaoProvider != null;
    this.conversationDaoProvider = conversationDaoProvider;
  }

  @Override
  public CwsConversationRepository get() {
    return new CwsConversationRepository(conversationDaoProvider.get());
  }

  /**
   * Each call wraps the provider in a new factory.
   */
  public static Factory<CwsConversationRepository> create(Provider<ConversationDao> conversationDaoProvider) {
    return new CwsConversationRepositoryFactory(conversationDaoProvider);
  }
}
