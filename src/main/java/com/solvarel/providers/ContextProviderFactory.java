package com.solvarel.providers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextProviderFactory implements Factory {
  private final Provider<Context> contextProvider;

  @Override
  public Object get() {
    return createService();
  }

  public ContextProviderFactory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * Each call constructs a separate NetworkServiceProviderImpl from a freshly provided Context.
   * Nothing is cached in this factory.
   */
  public NetworkServiceProviderImpl createService() {
    return new NetworkServiceProviderImpl(contextProvider.get());
  }

  public static Factory<NetworkServiceProviderImpl> create(Provider<Context> contextProvider) {
    return new ContextProviderFactory(contextProvider);
  }
}
