package com.solvarel.chat.interactors;

import com.solvarel.db.chat.dao.ConversationDao;
import com.solvarel.xmpp.MessageIdGenerator;
import com.solvarel.xmpp.model.JidFactory;
import com.solvarel.xmpp.providers.MessagingProvider;
import com.solvarel.xmpp.repositories.UserAccountRepository;

import javax.inject.Provider;

/**
 * Builds a MessageInteractor from five dependencies, all resolved again on every get(). The field
 * names differ from the types they hold: connectionProvider supplies a MessageIdGenerator and
 * modelProvider a JidFactory.
 */
public final class MessageInteractorFactory implements dagger.internal.Factory<MessageInteractor> {
  private final Provider<MessagingProvider> xmppProvider;

  private final Provider<UserAccountRepository> clientProvider;

  private final Provider<ConversationDao> dbProvider;

  private final Provider<MessageIdGenerator> connectionProvider;

  private final Provider<JidFactory> modelProvider;

  public MessageInteractorFactory(
      Provider<MessagingProvider> xmppProvider,
      Provider<UserAccountRepository> clientProvider,
      Provider<ConversationDao> dbProvider,
      Provider<MessageIdGenerator> connectionProvider,
      Provider<JidFactory> modelProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider is stored and
    // throws when get() reaches it.
    assert xmppProvider != null;
    this.xmppProvider = xmppProvider;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert dbProvider != null;
    this.dbProvider = dbProvider;
    assert connectionProvider != null;
    this.connectionProvider = connectionProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public MessageInteractor get() {
    // Java evaluates these arguments left to right, so the providers are called in this order. If
    // one throws, the later providers are not called and no interactor is built.
    return new MessageInteractor(
        xmppProvider.get(),
        clientProvider.get(),
        dbProvider.get(),
        connectionProvider.get(),
        modelProvider.get());
  }

  public static dagger.internal.Factory<MessageInteractor> create(
      Provider<MessagingProvider> xmppProvider,
      Provider<UserAccountRepository> clientProvider,
      Provider<ConversationDao> dbProvider,
      Provider<MessageIdGenerator> connectionProvider,
      Provider<JidFactory> modelProvider) {
    return new MessageInteractorFactory(
        xmppProvider, clientProvider, dbProvider, connectionProvider, modelProvider);
  }
}
