package com.solvarel.voip;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Wraps the provided Context in a VoipNotifierImpl.
 */
public final class ContextArgFactory implements Factory<VoipNotifierImpl> {
  private final Provider<Context> contextProvider;

  public ContextArgFactory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public VoipNotifierImpl get() {
    return createInstance();
  }

  /**
   * Builds a new VoipNotifierImpl on each call and reads the Context provider each time.
   */
  public VoipNotifierImpl createInstance() {
    return new VoipNotifierImpl(contextProvider.get());
  }

  public static Factory<VoipNotifierImpl> create(Provider<Context> contextProvider) {
    return new ContextArgFactory(contextProvider);
  }

}
