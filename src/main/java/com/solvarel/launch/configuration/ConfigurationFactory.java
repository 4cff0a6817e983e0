package com.solvarel.launch.configuration;

import com.solvarel.common.android.context.NetworkConnectionProvider;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Builds a ConfigurationInteractor from six providers, calling each get() once. No instance is
 * cached, so every get() on this factory yields a new interactor.
 */
@SuppressWarnings("all")
public final class ConfigurationFactory implements Factory<ConfigurationInteractor> {
  private final Provider<com.solvarel.launch.usecases.InstallUseCase> launchRepositoryProvider;

  private final Provider<com.solvarel.launch.usecases.UpgradeUseCase> nativeRepositoryProvider;

  private final Provider<com.solvarel.launch.LaunchRouter> launchConfigProvider;

  private final Provider<com.solvarel.launch.providers.LaunchTypeProvider> providersProvider;

  private final Provider<NetworkConnectionProvider> identityProvider;

  private final Provider<Scheduler> schedulerProvider;

  public ConfigurationFactory(
      Provider<com.solvarel.launch.usecases.InstallUseCase> launchRepositoryProvider,
      Provider<com.solvarel.launch.usecases.UpgradeUseCase> nativeRepositoryProvider,
      Provider<com.solvarel.launch.LaunchRouter> launchConfigProvider,
      Provider<com.solvarel.launch.providers.LaunchTypeProvider> providersProvider,
      Provider<NetworkConnectionProvider> identityProvider, Provider<Scheduler> schedulerProvider) {
    // These asserts only run with assertions enabled. Otherwise a null provider shows up as a
    // NullPointerException on the first get().
    assert launchRepositoryProvider != null;
    this.launchRepositoryProvider = launchRepositoryProvider;
    assert nativeRepositoryProvider != null;
    this.nativeRepositoryProvider = nativeRepositoryProvider;
    assert launchConfigProvider != null;
    this.launchConfigProvider = launchConfigProvider;
    assert providersProvider != null;
    this.providersProvider = providersProvider;
    assert identityProvider != null;
    this.identityProvider = identityProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ConfigurationInteractor get() {
    return createConfiguration();
  }

  public ConfigurationInteractor createConfiguration() {
    // Argument order must match the ConfigurationInteractor constructor: install use case, upgrade
    // use case, router, launch type provider, network connection provider, then the y value.
    return new ConfigurationInteractor(
        launchRepositoryProvider.get(),
        nativeRepositoryProvider.get(),
        launchConfigProvider.get(),
        providersProvider.get(),
        identityProvider.get(),
        schedulerProvider.get());
  }

  public static Factory<ConfigurationInteractor> createFactory(
      Provider<com.solvarel.launch.usecases.InstallUseCase> launchRepositoryProvider, Provider<com.solvarel.launch.usecases.UpgradeUseCase> nativeRepositoryProvider, Provider<com.solvarel.launch.LaunchRouter> launchConfigProvider, Provider<com.solvarel.launch.providers.LaunchTypeProvider> providersProvider, Provider<NetworkConnectionProvider> identityProvider, Provider<Scheduler> schedulerProvider) {
    return new ConfigurationFactory(launchRepositoryProvider, nativeRepositoryProvider, launchConfigProvider, providersProvider, identityProvider, schedulerProvider);
  }
}
