package com.solvarel.providers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextGatewayFactory implements Factory {
  private final Provider<Context> contextProvider;

  @Override
  public Object get() {
    return createGateway();
  }

  public ContextGatewayFactory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * New HeadlineMessageProviderImpl per call. The Context comes from the provider at call time, not at
   * construction.
   */
  public HeadlineMessageProviderImpl createGateway() {
    return new HeadlineMessageProviderImpl(contextProvider.get());
  }

  public static Factory<HeadlineMessageProviderImpl> create(Provider<Context> contextProvider) {
    return new ContextGatewayFactory(contextProvider);
  }
}
