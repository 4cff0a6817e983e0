/*
 * Supplies LoadJidBySeqUseCase instances for dependency injection, wired the same way as
 * ContactPresenceFactory. The constructor stores five providers, and get() reads each one once, in
 * declaration order, and hands the values to a new use case.
 */
package com.solvarel.contacts.jidseq;

import com.solvarel.xmpp.MessageIdGenerator;
import com.solvarel.xmpp.model.JidFactory;
import com.solvarel.xmpp.providers.MessagingProvider;
import com.solvarel.xmpp.repositories.UserAccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds LoadJidBySeqUseCase. jidSeqRepositoryProvider supplies the JidSeqRepository that the use case
 * takes first.
 */
public final class ContactSyncFactory implements Factory<LoadJidBySeqUseCase> {
  private final Provider<JidSeqRepository> jidSeqRepositoryProvider;

  private final Provider<MessagingProvider> providersProvider;

  /**
   * Named xmppProvider but typed to return a UserAccountRepository, which is the third use case
   * argument.
   */
  private final Provider<UserAccountRepository> xmppProvider;

  private final Provider<MessageIdGenerator> messageIdGeneratorProvider;

  private final Provider<JidFactory> jidFactoryProvider;

  public ContactSyncFactory(Provider<JidSeqRepository> jidSeqRepositoryProvider, Provider<MessagingProvider> providersProvider, Provider<UserAccountRepository> xmppProvider, Provider<MessageIdGenerator> messageIdGeneratorProvider, Provider<JidFactory> jidFactoryProvider) {  
    // These asserts fire only with assertions enabled; otherwise a null provider is stored and
    // fails with a NullPointerException at the first get().
    assert jidSeqRepositoryProvider != null;
    this.jidSeqRepositoryProvider = jidSeqRepositoryProvider;
    assert providersProvider != null;
    this.providersProvider = providersProvider;
    assert xmppProvider != null;
    this.xmppProvider = xmppProvider;
    assert messageIdGeneratorProvider != null;
    this.messageIdGeneratorProvider = messageIdGeneratorProvider;
    assert jidFactoryProvider != null;
    this.jidFactoryProvider = jidFactoryProvider;
  }

  /**
   * Left-to-right argument evaluation fixes the order in which the five providers are called. A
   * throw from one provider skips the rest, and no use case is built.
   */
  @Override
  public LoadJidBySeqUseCase get() {    return new LoadJidBySeqUseCase(jidSeqRepositoryProvider.get(), providersProvider.get(), xmppProvider.get(), messageIdGeneratorProvider.get(), jidFactoryProvider.get());  }

  public static Factory<LoadJidBySeqUseCase> create(Provider<JidSeqRepository> jidSeqRepositoryProvider, Provider<MessagingProvider> providersProvider, Provider<UserAccountRepository> xmppProvider, Provider<MessageIdGenerator> messageIdGeneratorProvider, Provider<JidFactory> jidFactoryProvider) {  
    // Every provider type is distinct, so an argument swap here is a compile error.
    return new ContactSyncFactory(jidSeqRepositoryProvider, providersProvider, xmppProvider, messageIdGeneratorProvider, jidFactoryProvider);
  }
}
