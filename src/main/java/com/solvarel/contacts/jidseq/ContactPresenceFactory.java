/*
 * Supplies LoadSeqByJidUseCase instances for dependency injection. The constructor stores five
 * providers without calling them. get() reads each provider once and hands the values to a new use
 * case, with the repository first and the JID factory last.
 */
package com.solvarel.contacts.jidseq;

import com.solvarel.xmpp.MessageIdGenerator;
import com.solvarel.xmpp.model.JidFactory;
import com.solvarel.xmpp.providers.MessagingProvider;
import com.solvarel.xmpp.repositories.UserAccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds LoadSeqByJidUseCase from the same five dependency types as ContactSyncFactory.
 */
public final class ContactPresenceFactory implements Factory<LoadSeqByJidUseCase> {
  /**
   * Whether use cases share one JidSeqRepository is decided by this provider, not by this class.
   */
  private final Provider<JidSeqRepository> jidSeqRepositoryProvider;

  private final Provider<MessagingProvider> providersProvider;

  private final Provider<UserAccountRepository> xmppProvider;

  private final Provider<MessageIdGenerator> messageIdGeneratorProvider;

  private final Provider<JidFactory> jidFactoryProvider;

  public ContactPresenceFactory(Provider<JidSeqRepository> jidSeqRepositoryProvider, Provider<MessagingProvider> providersProvider, Provider<UserAccountRepository> xmppProvider, Provider<MessageIdGenerator> messageIdGeneratorProvider, Provider<JidFactory> jidFactoryProvider) {  
    // Active only when assertions are enabled; otherwise a null provider is kept and fails with a
    // NullPointerException at the first get().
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
   * The arguments are evaluated left to right, so if one provider throws, the providers after it
   * are never called and no use case is built.
   */
  @Override
  public LoadSeqByJidUseCase get() {    return new LoadSeqByJidUseCase(jidSeqRepositoryProvider.get(), providersProvider.get(), xmppProvider.get(), messageIdGeneratorProvider.get(), jidFactoryProvider.get());  }

  public static Factory<LoadSeqByJidUseCase> create(Provider<JidSeqRepository> jidSeqRepositoryProvider, Provider<MessagingProvider> providersProvider, Provider<UserAccountRepository> xmppProvider, Provider<MessageIdGenerator> messageIdGeneratorProvider, Provider<JidFactory> jidFactoryProvider) {  
    // The five provider types are all distinct, so reordering these arguments does not compile.
    return new ContactPresenceFactory(jidSeqRepositoryProvider, providersProvider, xmppProvider, messageIdGeneratorProvider, jidFactoryProvider);
  }
}
