/*
 * A Dagger factory for PresenceProcessor. It holds three providers, and each get() asks each of
 * them for an instance and builds a new processor from them. create is the static way to build the
 * factory. Whether the dependencies themselves are shared depends on the providers.
 */
package com.solvarel.chat.interactors.processors;

import com.solvarel.common.response.ParserProvider;
import com.solvarel.db.chat.dao.MessageDao;
import com.solvarel.xmpp.repositories.UserAccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the PresenceProcessor that heads the chat processor chain, a new one on every get().
 */
public final class ChatProcessorFactory implements Factory<PresenceProcessor> {
  private final Provider<MessageDao> messageDaoProvider;

  private final Provider<UserAccountRepository> userAccountRepositoryProvider;

  private final Provider<ParserProvider> parserProvider;

  public ChatProcessorFactory(
      Provider<MessageDao> messageDaoProvider,
      Provider<UserAccountRepository> userAccountRepositoryProvider,
      Provider<ParserProvider> parserProvider) {
    // These checks run only with assertions enabled. Without them, a null provider is accepted
    // here and shows up first as a NullPointerException in get().
    assert messageDaoProvider != null;
    this.messageDaoProvider = messageDaoProvider;
    assert userAccountRepositoryProvider != null;
    this.userAccountRepositoryProvider = userAccountRepositoryProvider;
    assert parserProvider != null;
    this.parserProvider = parserProvider;
  }

  @Override
  public PresenceProcessor get() {
    // Each call makes a new processor and calls each provider once.
    return new PresenceProcessor(messageDaoProvider.get(), userAccountRepositoryProvider.get(), parserProvider.get());
  }

  /**
   * Only wraps the constructor.
   */
  public static Factory<PresenceProcessor> create(
      Provider<MessageDao> messageDaoProvider,
      Provider<UserAccountRepository> userAccountRepositoryProvider,
      Provider<ParserProvider> parserProvider) {
    return new ChatProcessorFactory(messageDaoProvider, userAccountRepositoryProvider, parserProvider);
  }
}
