/*
 * Dagger factory for BackgroundService that holds two providers, one for the activity lifecycle
 * source and one for the app-background source. On each get() it asks both providers for an
 * instance and passes them to the constructor in that order. create() only wraps the constructor.
 */
package com.solvarel.common.service;

import com.solvarel.common.providers.ActivityLifecycleProvider;
import com.solvarel.common.providers.AppBackgroundProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new BackgroundService on every get(); scope it to share one.
 */
public final class BackgroundServiceFactory implements Factory<BackgroundService> {
  private final Provider<ActivityLifecycleProvider> activityLifecycleProvider;

  private final Provider<AppBackgroundProvider> appBackgroundProvider;

  public BackgroundServiceFactory(Provider<ActivityLifecycleProvider> activityLifecycleProvider,
      Provider<AppBackgroundProvider> appBackgroundProvider) {
    // These checks run only when JVM assertions are enabled; otherwise a null provider is stored
    // and fails with a NullPointerException in get().
    assert activityLifecycleProvider != null;
    this.activityLifecycleProvider = activityLifecycleProvider;
    assert appBackgroundProvider != null;
    this.appBackgroundProvider = appBackgroundProvider;
  }

  @Override
  public BackgroundService get() {
    // Both providers are asked anew at each call, so the service gets whatever instances their
    // scopes yield.
    return new BackgroundService(activityLifecycleProvider.get(), appBackgroundProvider.get());
  }

  public static Factory<BackgroundService> create(Provider<ActivityLifecycleProvider> activityLifecycleProvider,
      Provider<AppBackgroundProvider> appBackgroundProvider) {
    return new BackgroundServiceFactory(activityLifecycleProvider, appBackgroundProvider);
  }
}
