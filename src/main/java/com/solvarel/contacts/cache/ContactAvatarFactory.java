package com.solvarel.contacts.cache;

import com.solvarel.common.service.BackgroundService;
import com.solvarel.contacts.lastseen.UpdateXmppPresenceUseCase;
import com.solvarel.xmpp.providers.MessagingProvider;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Builds UpdateXmppPresenceUseCase from a MessagingProvider, a BackgroundService and two Schedulers.
 * Each get() returns a new use case.
 */
public final class ContactAvatarFactory implements Factory<UpdateXmppPresenceUseCase> {
  private final Provider<MessagingProvider> providersProvider;

  private final Provider<BackgroundService> serviceProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  public ContactAvatarFactory(Provider<MessagingProvider> providersProvider, Provider<BackgroundService> serviceProvider, Provider<Scheduler> schedulerProvider, Provider<Scheduler> mainSchedulerProvider) {  
    assert providersProvider != null;
    this.providersProvider = providersProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert mainSchedulerProvider != null;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  /**
   * schedulerProvider and mainSchedulerProvider share the type Provider<Scheduler>, so swapping them here
   * or in create() still compiles. Keep their order matching the use case constructor.
   */
  @Override
  public UpdateXmppPresenceUseCase get() {    return new UpdateXmppPresenceUseCase(providersProvider.get(), serviceProvider.get(), schedulerProvider.get(), mainSchedulerProvider.get());  }

  public static Factory<UpdateXmppPresenceUseCase> create(Provider<MessagingProvider> providersProvider, Provider<BackgroundService> serviceProvider, Provider<Scheduler> schedulerProvider, Provider<Scheduler> mainSchedulerProvider) {  
    return new ContactAvatarFactory(providersProvider, serviceProvider, schedulerProvider, mainSchedulerProvider);
  }
}
