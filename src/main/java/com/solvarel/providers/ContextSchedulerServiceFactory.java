package com.solvarel.providers;

import android.content.Context;

import io.reactivex.Scheduler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextSchedulerServiceFactory implements Factory {
  private final Provider<Context> contextProvider;
  private final Provider<Scheduler> schedulerProvider;

  @Override
  public Object get() {
    return createService();
  }

  public ContextSchedulerServiceFactory(Provider<Context> contextProvider, Provider<Scheduler> schedulerProvider) {
    // Both checks run only with assertions enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Context and Scheduler are both fetched per call and passed positionally in that order. A
   * change to the implementation's parameter order must be mirrored here.
   */
  public LocationProviderImpl createService() {
    return new LocationProviderImpl(contextProvider.get(), schedulerProvider.get());
  }

  public static Factory<LocationProviderImpl> serviceFactory(Provider<Context> contextProvider, Provider<Scheduler> schedulerProvider) {
    return new ContextSchedulerServiceFactory(contextProvider, schedulerProvider);
  }
}
