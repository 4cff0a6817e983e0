package com.solvarel.chat.interactors;

import com.solvarel.xmpp.MessageIdGenerator;
import com.solvarel.xmpp.providers.MessagingProvider;
import com.solvarel.xmpp.repositories.UserAccountRepository;

import javax.inject.Provider;

/**
 * Builds a SessionProcessor. The field named dbProvider actually supplies a MessageIdGenerator.
 * All three providers are queried again on every get().
 */
public final class XmppProcessorFactory implements dagger.internal.Factory<SessionProcessor> {
  private final Provider<MessagingProvider> xmppProvider;
  private final Provider<UserAccountRepository> clientProvider;

  private final Provider<MessageIdGenerator> dbProvider;

  public XmppProcessorFactory(
      Provider<MessagingProvider> xmppProvider,
      Provider<UserAccountRepository> clientProvider,
      Provider<MessageIdGenerator> dbProvider) {
    // Checked only when assertions are enabled. Otherwise a null provider fails at get().
    assert xmppProvider != null;
    this.xmppProvider = xmppProvider;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert dbProvider != null;
    this.dbProvider = dbProvider;
  }

  @Override
  public SessionProcessor get() {
    return new SessionProcessor(xmppProvider.get(), clientProvider.get(), dbProvider.get());
  }

  public static dagger.internal.Factory<SessionProcessor> create(
      Provider<MessagingProvider> xmppProvider,
      Provider<UserAccountRepository> clientProvider,
      Provider<MessageIdGenerator> dbProvider) {
    return new XmppProcessorFactory(xmppProvider, clientProvider, dbProvider);
  }
}
