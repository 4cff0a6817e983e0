/*
 * Dagger factory that reads the ConnectionInstanceProvider from the injected Provider at each
 * get(), not once at construction.
 */
package com.solvarel.xmpp.providers;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a MessagingProviderImpl over the connection instance provider; a new one on each get().
 */
public final class MessagingProviderFactory implements Factory<MessagingProviderImpl> {
  private final Provider<ConnectionInstanceProvider> connectionInstanceProvider;

  public MessagingProviderFactory(Provider<ConnectionInstanceProvider> connectionInstanceProvider) {
    assert connectionInstanceProvider != null;
    this.connectionInstanceProvider = connectionInstanceProvider;
  }

  @Override
  public MessagingProviderImpl get() {
    // The Provider is asked on every call, so each new implementation gets whatever instance that
    // Provider returns at that time.
    return new MessagingProviderImpl(connectionInstanceProvider.get());
  }

  public static Factory<MessagingProviderImpl> create(Provider<ConnectionInstanceProvider> connectionInstanceProvider) {
    return new MessagingProviderFactory(connectionInstanceProvider);
  }
}
