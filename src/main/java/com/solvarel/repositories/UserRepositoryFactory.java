/*
 * Builds a CwsMessagesRepository from message, draft message and conversation DAOs plus a
 * CacheEntity, a MessageModelTransformer and a ParserProvider, each taken from its own provider.
 * Every get() asks all six providers again and returns a new repository, so any sharing of DAOs or
 * caches between repositories comes only from how those providers are scoped. create() hands back
 * a factory wired exactly like the constructor.
 */
package com.solvarel.repositories;

import com.solvarel.common.response.ParserProvider;
import com.solvarel.db.chat.dao.ConversationDao;
import com.solvarel.db.chat.dao.DraftMessageDao;
import com.solvarel.db.chat.dao.MessageDao;
import com.solvarel.repositories.factories.CacheEntity;
import com.solvarel.repositories.factories.MessageModelTransformer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepositoryFactory implements Factory<CwsMessagesRepository> {
  private final Provider<MessageDao> messageDao;

  private final Provider<DraftMessageDao> draftMessageDao;

  private final Provider<ConversationDao> conversationDao;

  private final Provider<CacheEntity> cacheEntity;

  private final Provider<MessageModelTransformer> messageModelTransformer;

  private final Provider<ParserProvider> parserProvider;

  public UserRepositoryFactory(
      Provider<MessageDao> messageDao,
      Provider<DraftMessageDao> draftMessageDao,
      Provider<ConversationDao> conversationDao,
      Provider<CacheEntity> cacheEntity,
      Provider<MessageModelTransformer> messageModelTransformer,
      Provider<ParserProvider> parserProvider) {
    // Each assert is skipped unless assertions are enabled, so a null provider would otherwise
    // surface as a NullPointerException inside get().
    assert messageDao != null;
    this.messageDao = messageDao;
    assert draftMessageDao != null;
    this.draftMessageDao = draftMessageDao;
    assert conversationDao != null;
    this.conversationDao = conversationDao;
    assert cacheEntity != null;
    this.cacheEntity = cacheEntity;
    assert messageModelTransformer != null;
    this.messageModelTransformer = messageModelTransformer;
    assert parserProvider != null;
    this.parserProvider = parserProvider;
  }

  @Override
  public CwsMessagesRepository get() {
    // Arguments are evaluated left to right, so the providers are called in declaration order; if
    // one throws, the later providers are not called and no repository is built.
    return new CwsMessagesRepository(messageDao.get(), draftMessageDao.get(), conversationDao.get(), cacheEntity.get(), messageModelTransformer.get(), parserProvider.get());
  }

  public static Factory<CwsMessagesRepository> create(
      Provider<MessageDao> messageDao,
      Provider<DraftMessageDao> draftMessageDao,
      Provider<ConversationDao> conversationDao,
      Provider<CacheEntity> cacheEntity,
      Provider<MessageModelTransformer> messageModelTransformer,
      Provider<ParserProvider> parserProvider) {
    return new UserRepositoryFactory(messageDao, draftMessageDao, conversationDao, cacheEntity, messageModelTransformer, parserProvider);
  }
}
