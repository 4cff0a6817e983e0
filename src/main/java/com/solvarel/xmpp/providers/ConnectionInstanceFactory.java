/*
 * Builds a ConnectionInstanceProviderImpl from an XmppConnectionFactory and a Scheduler, each
 * pulled from its injected Provider whenever create() or get() runs. The factory itself keeps only
 * the two Providers.
 */
package com.solvarel.xmpp.providers;

import com.solvarel.xmpp.XmppConnectionFactory;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class ConnectionInstanceFactory
  implements Factory
{
  private final Provider<XmppConnectionFactory> xmppConnectionFactoryProvider;
  private final Provider<Scheduler> schedulerProvider;
  
  @Override
  public Object get()
  {
    return create();
  }
  
  public ConnectionInstanceFactory(Provider<XmppConnectionFactory> xmppConnectionFactoryProvider, Provider<Scheduler> schedulerProvider)
  {
    // These checks run only when assertions are enabled. Otherwise a null Provider is stored here
    // and fails with a NullPointerException at create().
    assert (xmppConnectionFactoryProvider != null);
    this.xmppConnectionFactoryProvider = xmppConnectionFactoryProvider;
    assert (schedulerProvider != null);
    this.schedulerProvider = schedulerProvider;
  }
  
  public ConnectionInstanceProviderImpl create()
  {
    // Each call asks both Providers again, in argument order, and returns a new instance.
    return new ConnectionInstanceProviderImpl(this.xmppConnectionFactoryProvider.get(), this.schedulerProvider.get());
  }
  
  public static Factory<ConnectionInstanceProviderImpl> create(Provider<XmppConnectionFactory> xmppConnectionFactoryProvider, Provider<Scheduler> schedulerProvider)
  {
    return new ConnectionInstanceFactory(xmppConnectionFactoryProvider, schedulerProvider);
  }
}
