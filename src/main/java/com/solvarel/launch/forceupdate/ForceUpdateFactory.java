package com.solvarel.launch.forceupdate;

import com.solvarel.identity.UserStateRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Builds a new ForceUpdateInteractor from four providers on every get(). Nothing is cached here.
 */
@SuppressWarnings("all")
public final class ForceUpdateFactory implements Factory<ForceUpdateInteractor> {
  private final Provider<UserStateRepository> identityProvider;

  private final Provider<com.solvarel.launch.providers.ForceUpdateProvider> providersProvider;

  private final Provider<com.solvarel.launch.LaunchRouter> launchConfigProvider;

  private final Provider<Scheduler> schedulerProvider;

  public ForceUpdateFactory(Provider<UserStateRepository> identityProvider,
      Provider<com.solvarel.launch.providers.ForceUpdateProvider> providersProvider,
      Provider<com.solvarel.launch.LaunchRouter> launchConfigProvider,
      Provider<Scheduler> schedulerProvider) {
    // Assertions are off by default at run time, so a null provider surfaces only when get()
    // dereferences it.
    assert identityProvider != null;
    this.identityProvider = identityProvider;
    assert providersProvider != null;
    this.providersProvider = providersProvider;
    assert launchConfigProvider != null;
    this.launchConfigProvider = launchConfigProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ForceUpdateInteractor get() {
    return createForceUpdate();
  }

  public ForceUpdateInteractor createForceUpdate() {
    // Order follows the ForceUpdateInteractor constructor: user state repository, force update
    // provider, router, then the y value.
    return new ForceUpdateInteractor(
        identityProvider.get(),
        providersProvider.get(),
        launchConfigProvider.get(),
        schedulerProvider.get());
  }

  public static Factory<ForceUpdateInteractor> createFactory(
      Provider<UserStateRepository> identityProvider, Provider<com.solvarel.launch.providers.ForceUpdateProvider> providersProvider, Provider<com.solvarel.launch.LaunchRouter> launchConfigProvider, Provider<Scheduler> schedulerProvider) {
    return new ForceUpdateFactory(identityProvider, providersProvider, launchConfigProvider, schedulerProvider);
  }
}
