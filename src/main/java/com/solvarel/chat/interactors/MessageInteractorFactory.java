/*
 * Dagger factory whose constructor and create() only store five providers: the messaging provider,
 * the user account repository, the conversation DAO, the message id generator and the JID factory.
 * get() queries them in that order and passes the results by position into a new
 * MessageInteractor, so the field order here mirrors the interactor's constructor.
 */
package com.solvarel.chat.interactors;

import com.solvarel.db.chat.dao.ConversationDao;
import com.solvarel.xmpp.MessageIdGenerator;
import com.solvarel.xmpp.model.JidFactory;
import com.solvarel.xmpp.providers.MessagingProvider;
import com.solvarel.xmpp.repositories.UserAccountRepository;

import javax.inject.Provider;

/**
 * Builds a MessageInteractor from five dependencies, all resolved again on every get().
 */
public final class MessageInteractorFactory implements dagger.internal.Factory<MessageInteractor> {
  /**
   * Supplies the MessagingProvider, the interactor's first argument.
   */
  private final Provider<MessagingProvider> xmppProvider;

  private final Provider<UserAccountRepository> userAccountRepositoryProvider;

  private final Provider<ConversationDao> conversationDaoProvider;

  /**
   * Message id generator, passed fourth.
   */
  private final Provider<MessageIdGenerator> messageIdGeneratorProvider;

  /**
   * JidFactory source, passed as the last argument.
   */
  private final Provider<JidFactory> jidFactoryProvider;

  public MessageInteractorFactory(
      Provider<MessagingProvider> xmppProvider,
      Provider<UserAccountRepository> userAccountRepositoryProvider,
      Provider<ConversationDao> conversationDaoProvider,
      Provider<MessageIdGenerator> messageIdGeneratorProvider,
      Provider<JidFactory> jidFactoryProvider) {
    // These asserts reject nulls only when Java assertions are enabled; otherwise a null provider
    // throws NullPointerException on the first get().
    assert xmppProvider != null;
    this.xmppProvider = xmppProvider;
    assert userAccountRepositoryProvider != null;
    this.userAccountRepositoryProvider = userAccountRepositoryProvider;
    assert conversationDaoProvider != null;
    this.conversationDaoProvider = conversationDaoProvider;
    assert messageIdGeneratorProvider != null;
    this.messageIdGeneratorProvider = messageIdGeneratorProvider;
    assert jidFactoryProvider != null;
    this.jidFactoryProvider = jidFactoryProvider;
  }

  @Override
  public MessageInteractor get() {
    // Builds a new MessageInteractor per call, and the five get() calls run left to right as
    // listed.
    return new MessageInteractor(
        xmppProvider.get(),
        userAccountRepositoryProvider.get(),
        conversationDaoProvider.get(),
        messageIdGeneratorProvider.get(),
        jidFactoryProvider.get());
  }

  /**
   * Returns a new factory on every call, never a cached one.
   */
  public static dagger.internal.Factory<MessageInteractor> create(
      Provider<MessagingProvider> xmppProvider,
      Provider<UserAccountRepository> userAccountRepositoryProvider,
      Provider<ConversationDao> conversationDaoProvider,
      Provider<MessageIdGenerator> messageIdGeneratorProvider,
      Provider<JidFactory> jidFactoryProvider) {
    return new MessageInteractorFactory(
        xmppProvider, userAccountRepositoryProvider, conversationDaoProvider, messageIdGeneratorProvider, jidFactoryProvider);
  }
}
