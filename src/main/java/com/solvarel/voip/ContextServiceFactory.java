package com.solvarel.voip;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Wraps the provided Context in a new ContextService on each call.
 */
public final class ContextServiceFactory implements Factory<ContextService> {
  private final Provider<Context> contextProvider;

  public ContextServiceFactory(Provider<Context> contextProvider) {
    // Enforced only with assertions enabled; otherwise a null provider fails in createInstance.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContextService get() {
    return createInstance();
  }

  public ContextService createInstance() {
    return new ContextService(contextProvider.get());
  }

  public static Factory<ContextService> create(Provider<Context> contextProvider) {
    return new ContextServiceFactory(contextProvider);
  }
}
