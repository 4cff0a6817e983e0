/*
 * Supplies a ProximitySensorProvider from the context provider. get() and createInstance() both
 * build a new instance each time they are called.
 */
package com.solvarel.voip.rtc;

import android.content.Context;

import com.solvarel.voip.ProximitySensorProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the call's proximity sensor control from the Context; a new instance on each call.
 */
public final class RtcCallControllerFactory implements Factory<ProximitySensorProvider> {
  private final Provider<Context> contextProvider;

  public RtcCallControllerFactory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ProximitySensorProvider get() {
    return createInstance();
  }

  /**
   * Reads the context provider anew on every call.
   */
  public ProximitySensorProvider createInstance() {
    return new ProximitySensorProvider(contextProvider.get());
  }

  public static Factory<ProximitySensorProvider> create(Provider<Context> contextProvider) {
    return new RtcCallControllerFactory(contextProvider);
  }
}
