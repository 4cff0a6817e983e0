/*
 * Supplies ConversationMessageProcessor instances to the dependency graph. It holds one provider
 * for each constructor argument and, at each get(), pulls the conversation DAO, message DAO, user
 * account repository and parser provider and passes them straight to the constructor. Unlike the
 * processor factories here that take a MembersInjector, it runs no injection step afterwards, so
 * the processor receives everything through its constructor.
 */
package com.solvarel.chat.interactors.processors;

import com.solvarel.common.response.ParserProvider;
import com.solvarel.db.chat.dao.ConversationDao;
import com.solvarel.db.chat.dao.MessageDao;
import com.solvarel.xmpp.repositories.UserAccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ConversationMessageProcessor on every get().
 */
public final class ConversationMessageProcessorFactory implements Factory<ConversationMessageProcessor> {
  /**
   * Each provider is asked again on every get(); whether processors then share a DAO or repository
   * depends on the provider handed in, not on this class.
   */
  private final Provider<ConversationDao> conversationDaoProvider;

  private final Provider<MessageDao> messageDaoProvider;

  private final Provider<UserAccountRepository> userAccountRepositoryProvider;

  private final Provider<ParserProvider> parserProvider;

  public ConversationMessageProcessorFactory(
      Provider<ConversationDao> conversationDaoProvider,
      Provider<MessageDao> messageDaoProvider,
      Provider<UserAccountRepository> userAccountRepositoryProvider,
      Provider<ParserProvider> parserProvider) {
    // The asserts run only when assertions are enabled; otherwise a null provider is stored and
    // shows up as a NullPointerException at the first get().
    assert conversationDaoProvider != null;
    this.conversationDaoProvider = conversationDaoProvider;
    assert messageDaoProvider != null;
    this.messageDaoProvider = messageDaoProvider;
    assert userAccountRepositoryProvider != null;
    this.userAccountRepositoryProvider = userAccountRepositoryProvider;
    assert parserProvider != null;
    this.parserProvider = parserProvider;
  }

  @Override
  public ConversationMessageProcessor get() {
    // Arguments are pulled in constructor order, and a provider that throws stops the build before
    // any processor exists.
    return new ConversationMessageProcessor(conversationDaoProvider.get(), messageDaoProvider.get(),
        userAccountRepositoryProvider.get(), parserProvider.get());
  }

  /**
   * Static entry point for the generated component; same effect as calling the constructor.
   */
  public static Factory<ConversationMessageProcessor> create(
      Provider<ConversationDao> conversationDaoProvider,
      Provider<MessageDao> messageDaoProvider,
      Provider<UserAccountRepository> userAccountRepositoryProvider,
      Provider<ParserProvider> parserProvider) {
    return new ConversationMessageProcessorFactory(conversationDaoProvider, messageDaoProvider,
        userAccountRepositoryProvider, parserProvider);
  }
}
