/*
 * Dagger factory that stores one Context provider and, through get or createInstance, hands its
 * current value to an IncomingVoipHandler.
 */
package com.solvarel.voip;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Wraps the provided Context in a new IncomingVoipHandler on each call.
 */
public final class ContextServiceFactory implements Factory<IncomingVoipHandler> {
  private final Provider<Context> contextProvider;

  public ContextServiceFactory(Provider<Context> contextProvider) {
    // Only checked when assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public IncomingVoipHandler get() {
    return createInstance();
  }

  public IncomingVoipHandler createInstance() {
    return new IncomingVoipHandler(contextProvider.get());
  }

  /**
   * Static shorthand for the constructor.
   */
  public static Factory<IncomingVoipHandler> create(Provider<Context> contextProvider) {
    return new ContextServiceFactory(contextProvider);
  }
}
