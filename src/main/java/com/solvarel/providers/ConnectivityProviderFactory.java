package com.solvarel.providers;

import io.reactivex.Scheduler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectivityProviderFactory implements Factory {
  private final Provider<Scheduler> schedulerProvider;

  @Override
  public Object get() {
    return createMonitor();
  }

  public ConnectivityProviderFactory(Provider<Scheduler> schedulerProvider) {
    // Checked only when assertions are enabled.
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Returns a new ConnectivityProviderImpl per call, bound to whichever Scheduler the provider
   * yields at that moment.
   */
  public ConnectivityProviderImpl createMonitor() {
    return new ConnectivityProviderImpl(schedulerProvider.get());
  }

  public static Factory<ConnectivityProviderImpl> create(Provider<Scheduler> schedulerProvider) {
    return new ConnectivityProviderFactory(schedulerProvider);
  }
}
