/*
 * Hands out HandlePresencesUseCase instances for dependency injection. The constructor only stores
 * the four providers and fetches nothing from them. Each get() then pulls one value from every
 * provider, in declaration order, and passes the four values to the use case constructor.
 */
package com.solvarel.contacts.cache;

import com.solvarel.common.TimeProvider;
import com.solvarel.xmpp.XmppPresencesService;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Builds HandlePresencesUseCase from the XmppPresencesService, a ClientInfoRepository, a TimeProvider and a
 * Scheduler. Each get() yields a new use case.
 */
public final class ContactCacheFactory implements Factory<HandlePresencesUseCase> {
  private final Provider<XmppPresencesService> xmppServiceProvider;

  /**
   * Whether use cases share one ClientInfoRepository is decided by this provider, not by this
   * class.
   */
  private final Provider<ClientInfoRepository> clientInfoRepositoryProvider;

  private final Provider<TimeProvider> timeProvider;

  private final Provider<Scheduler> schedulerProvider;

  public ContactCacheFactory(Provider<XmppPresencesService> xmppServiceProvider, Provider<ClientInfoRepository> clientInfoRepositoryProvider, Provider<TimeProvider> timeProvider, Provider<Scheduler> schedulerProvider) {  
    // The asserts take effect only with assertions enabled; otherwise a null provider is kept and
    // fails with a NullPointerException when get() first calls it.
    assert xmppServiceProvider != null;
    this.xmppServiceProvider = xmppServiceProvider;
    assert clientInfoRepositoryProvider != null;
    this.clientInfoRepositoryProvider = clientInfoRepositoryProvider;
    assert timeProvider != null;
    this.timeProvider = timeProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public HandlePresencesUseCase get() {    return new HandlePresencesUseCase(xmppServiceProvider.get(), clientInfoRepositoryProvider.get(), timeProvider.get(), schedulerProvider.get());  }

  public static Factory<HandlePresencesUseCase> create(Provider<XmppPresencesService> xmppServiceProvider, Provider<ClientInfoRepository> clientInfoRepositoryProvider, Provider<TimeProvider> timeProvider, Provider<Scheduler> schedulerProvider) {  
    // All four provider types differ, so passing them to the constructor in the wrong order does
    // not compile.
    return new ContactCacheFactory(xmppServiceProvider, clientInfoRepositoryProvider, timeProvider, schedulerProvider);
  }
}
