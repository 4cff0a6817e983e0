package com.solvarel.voip;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Wraps the provided Context in a ContextArg.
 */
public final class ContextArgFactory implements Factory<ContextArg> {
  private final Provider<Context> contextProvider;

  public ContextArgFactory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContextArg get() {
    return createInstance();
  }

  /**
   * Builds a new ContextArg on each call and reads the Context provider each time.
   */
  public ContextArg createInstance() {
    return new ContextArg(contextProvider.get());
  }

  public static Factory<ContextArg> create(Provider<Context> contextProvider) {
    return new ContextArgFactory(contextProvider);
  }

}
