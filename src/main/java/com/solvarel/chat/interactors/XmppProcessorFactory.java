/*
 * Dagger factory for the SessionProcessor type that ProcessorChainFactory takes as its eighth
 * processor. It uses three of MessageInteractorFactory's dependency types: MessagingProvider,
 * UserAccountRepository and MessageIdGenerator. It leaves out the conversation DAO and the JID
 * factory, and passes the three to SessionProcessor in that order.
 */
package com.solvarel.chat.interactors;

import com.solvarel.xmpp.MessageIdGenerator;
import com.solvarel.xmpp.providers.MessagingProvider;
import com.solvarel.xmpp.repositories.UserAccountRepository;

import javax.inject.Provider;

/**
 * Builds a SessionProcessor. All three providers are queried again on every get().
 */
public final class XmppProcessorFactory implements dagger.internal.Factory<SessionProcessor> {
  private final Provider<MessagingProvider> xmppProvider;
  private final Provider<UserAccountRepository> userAccountRepositoryProvider;

  private final Provider<MessageIdGenerator> messageIdGeneratorProvider;

  public XmppProcessorFactory(
      Provider<MessagingProvider> xmppProvider,
      Provider<UserAccountRepository> userAccountRepositoryProvider,
      Provider<MessageIdGenerator> messageIdGeneratorProvider) {
    // These asserts fire only when Java assertions are enabled; with them off, a null provider is
    // stored and get() throws instead.
    assert xmppProvider != null;
    this.xmppProvider = xmppProvider;
    assert userAccountRepositoryProvider != null;
    this.userAccountRepositoryProvider = userAccountRepositoryProvider;
    assert messageIdGeneratorProvider != null;
    this.messageIdGeneratorProvider = messageIdGeneratorProvider;
  }

  @Override
  public SessionProcessor get() {
    return new SessionProcessor(xmppProvider.get(), userAccountRepositoryProvider.get(), messageIdGeneratorProvider.get());
  }

  /**
   * Returns a new factory per call, with the same argument order as the constructor.
   */
  public static dagger.internal.Factory<SessionProcessor> create(
      Provider<MessagingProvider> xmppProvider,
      Provider<UserAccountRepository> userAccountRepositoryProvider,
      Provider<MessageIdGenerator> messageIdGeneratorProvider) {
    return new XmppProcessorFactory(xmppProvider, userAccountRepositoryProvider, messageIdGeneratorProvider);
  }
}
