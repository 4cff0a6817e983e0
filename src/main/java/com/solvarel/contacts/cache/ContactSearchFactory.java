/*
 * Produces UpdateClientInfoUseCase instances for dependency injection. The constructor keeps six
 * providers without calling them. Each get() takes one value from each provider, in declaration
 * order, and passes the six values to a new use case. Each call therefore builds its own use case,
 * while whether the underlying objects are shared is left to the providers.
 */
package com.solvarel.contacts.cache;

import com.solvarel.common.TimeProvider;
import com.solvarel.xmpp.MessageIdGenerator;
import com.solvarel.xmpp.model.JidFactory;
import com.solvarel.xmpp.providers.MessagingProvider;
import com.solvarel.xmpp.repositories.UserAccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactSearchFactory implements Factory<UpdateClientInfoUseCase> {
  private final Provider<MessagingProvider> providersProvider;

  private final Provider<ClientInfoRepository> clientInfoRepositoryProvider;

  /**
   * Despite its name, this provider returns a UserAccountRepository, which is passed third to the
   * use case.
   */
  private final Provider<UserAccountRepository> xmppProvider;

  private final Provider<TimeProvider> timeProvider;

  private final Provider<MessageIdGenerator> messageIdGeneratorProvider;

  private final Provider<JidFactory> jidFactoryProvider;

  public ContactSearchFactory(Provider<MessagingProvider> providersProvider, Provider<ClientInfoRepository> clientInfoRepositoryProvider, Provider<UserAccountRepository> xmppProvider, Provider<TimeProvider> timeProvider, Provider<MessageIdGenerator> messageIdGeneratorProvider, Provider<JidFactory> jidFactoryProvider) {  
    // These checks fire only when assertions are enabled; otherwise a null provider is stored and
    // fails with a NullPointerException at the first get().
    assert providersProvider != null;
    this.providersProvider = providersProvider;
    assert clientInfoRepositoryProvider != null;
    this.clientInfoRepositoryProvider = clientInfoRepositoryProvider;
    assert xmppProvider != null;
    this.xmppProvider = xmppProvider;
    assert timeProvider != null;
    this.timeProvider = timeProvider;
    assert messageIdGeneratorProvider != null;
    this.messageIdGeneratorProvider = messageIdGeneratorProvider;
    assert jidFactoryProvider != null;
    this.jidFactoryProvider = jidFactoryProvider;
  }

  @Override
  public UpdateClientInfoUseCase get() {    return new UpdateClientInfoUseCase(providersProvider.get(), clientInfoRepositoryProvider.get(), xmppProvider.get(), timeProvider.get(), messageIdGeneratorProvider.get(), jidFactoryProvider.get());  }

  public static Factory<UpdateClientInfoUseCase> create(Provider<MessagingProvider> providersProvider, Provider<ClientInfoRepository> clientInfoRepositoryProvider, Provider<UserAccountRepository> xmppProvider, Provider<TimeProvider> timeProvider, Provider<MessageIdGenerator> messageIdGeneratorProvider, Provider<JidFactory> jidFactoryProvider) {  
    // The six provider types are all different, so a misordered argument here is a compile error
    // rather than a wrong wiring.
    return new ContactSearchFactory(providersProvider, clientInfoRepositoryProvider, xmppProvider, timeProvider, messageIdGeneratorProvider, jidFactoryProvider);
  }
}
