/*
 * Assembles an InteractorService from a set of XmppExecuteOnInitUseCase instances, a
 * MessagingProvider and a Scheduler. Each is fetched from its Provider at the moment create()
 * runs. Both get() and create() produce a new service on every call.
 */
package com.solvarel.xmpp.service;

import com.solvarel.xmpp.interactors.XmppExecuteOnInitUseCase;
import com.solvarel.xmpp.providers.MessagingProvider;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import java.util.Set;

import javax.inject.Provider;

public final class InteractorServiceFactory
  implements Factory
{
  private final Provider<Set<XmppExecuteOnInitUseCase>> interactorsProvider;
  private final Provider<MessagingProvider> messagingProviderProvider;
  private final Provider<Scheduler> schedulerProvider;
  
  @Override
  public Object get()
  {
    return create();
  }
  
  public InteractorServiceFactory(Provider<Set<XmppExecuteOnInitUseCase>> interactorsProvider, Provider<MessagingProvider> messagingProviderProvider, Provider<Scheduler> schedulerProvider)
  {
    // These asserts check only when assertions are enabled. Otherwise a null Provider surfaces as
    // a NullPointerException on the first create().
    assert (interactorsProvider != null);
    this.interactorsProvider = interactorsProvider;
    assert (messagingProviderProvider != null);
    this.messagingProviderProvider = messagingProviderProvider;
    assert (schedulerProvider != null);
    this.schedulerProvider = schedulerProvider;
  }
  
  public InteractorService create()
  {
    // The set is passed exactly as its Provider returns it, so an empty set still yields a
    // service.
    return new InteractorService(this.interactorsProvider.get(), this.messagingProviderProvider.get(), this.schedulerProvider.get());
  }
  
  public static Factory<InteractorService> create(Provider<Set<XmppExecuteOnInitUseCase>> interactorsProvider, Provider<MessagingProvider> messagingProviderProvider, Provider<Scheduler> schedulerProvider)
  {
    return new InteractorServiceFactory(interactorsProvider, messagingProviderProvider, schedulerProvider);
  }
}
