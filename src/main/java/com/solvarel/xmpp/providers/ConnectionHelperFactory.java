/*
 * Builds a MessagingProviderImpl around one ConnectionInstanceProvider, which it fetches from an
 * injected Provider.
 */
package com.solvarel.xmpp.providers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectionHelperFactory
  implements Factory
{
  private final Provider<ConnectionInstanceProvider> sourceProvider;
  
  @Override
  public Object get()
  {
    // Delegates to create(), so each call to get() builds a new instance.
    return create();
  }
  
  public ConnectionHelperFactory(Provider<ConnectionInstanceProvider> sourceProvider)
  {
    assert (sourceProvider != null);
    this.sourceProvider = sourceProvider;
  }
  
  public MessagingProviderImpl create()
  {
    // The Provider is queried on every call, not once at construction.
    return new MessagingProviderImpl(this.sourceProvider.get());
  }
  
  public static Factory<MessagingProviderImpl> create(Provider<ConnectionInstanceProvider> sourceProvider)
  {
    return new ConnectionHelperFactory(sourceProvider);
  }
}
