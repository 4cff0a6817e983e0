/*
 * Builds a ConfigurationInteractor from six injected providers: the install and upgrade use cases,
 * the launch router, the launch type provider, the network connection provider and an RxJava
 * Scheduler. The constructor only stores the providers. Each call to get() or
 * createConfiguration() asks every provider once for a value and passes the values to a new
 * interactor, so nothing is cached between calls. createFactory is a static shortcut to the
 * constructor.
 */
package com.solvarel.launch.configuration;

import com.solvarel.common.android.context.NetworkConnectionProvider;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class ConfigurationFactory implements Factory<ConfigurationInteractor> {
  private final Provider<com.solvarel.launch.usecases.InstallUseCase> installUseCaseProvider;

  private final Provider<com.solvarel.launch.usecases.UpgradeUseCase> upgradeUseCaseProvider;

  private final Provider<com.solvarel.launch.LaunchRouter> launchRouterProvider;

  private final Provider<com.solvarel.launch.providers.LaunchTypeProvider> launchTypeProviderProvider;

  private final Provider<NetworkConnectionProvider> networkConnectionProviderProvider;

  private final Provider<Scheduler> schedulerProvider;

  public ConfigurationFactory(
      Provider<com.solvarel.launch.usecases.InstallUseCase> installUseCaseProvider,
      Provider<com.solvarel.launch.usecases.UpgradeUseCase> upgradeUseCaseProvider,
      Provider<com.solvarel.launch.LaunchRouter> launchRouterProvider,
      Provider<com.solvarel.launch.providers.LaunchTypeProvider> launchTypeProviderProvider,
      Provider<NetworkConnectionProvider> networkConnectionProviderProvider, Provider<Scheduler> schedulerProvider) {
    // These checks run only when Java assertions are enabled. With assertions off, a null provider
    // is stored here and the failure appears later, as a NullPointerException at the first get().
    assert installUseCaseProvider != null;
    this.installUseCaseProvider = installUseCaseProvider;
    assert upgradeUseCaseProvider != null;
    this.upgradeUseCaseProvider = upgradeUseCaseProvider;
    assert launchRouterProvider != null;
    this.launchRouterProvider = launchRouterProvider;
    assert launchTypeProviderProvider != null;
    this.launchTypeProviderProvider = launchTypeProviderProvider;
    assert networkConnectionProviderProvider != null;
    this.networkConnectionProviderProvider = networkConnectionProviderProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Delegates to createConfiguration, so both entry points build a fresh interactor on every call
   * instead of reusing one.
   */
  @Override
  public ConfigurationInteractor get() {
    return createConfiguration();
  }

  public ConfigurationInteractor createConfiguration() {
    // Argument order must match the ConfigurationInteractor constructor: install use case, upgrade
    // use case, router, launch type provider, network connection provider, then the Scheduler.
    return new ConfigurationInteractor(
        installUseCaseProvider.get(),
        upgradeUseCaseProvider.get(),
        launchRouterProvider.get(),
        launchTypeProviderProvider.get(),
        networkConnectionProviderProvider.get(),
        schedulerProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same six providers in the same order. It
   * returns a new factory on each call.
   */
  public static Factory<ConfigurationInteractor> createFactory(
      Provider<com.solvarel.launch.usecases.InstallUseCase> installUseCaseProvider, Provider<com.solvarel.launch.usecases.UpgradeUseCase> upgradeUseCaseProvider, Provider<com.solvarel.launch.LaunchRouter> launchRouterProvider, Provider<com.solvarel.launch.providers.LaunchTypeProvider> launchTypeProviderProvider, Provider<NetworkConnectionProvider> networkConnectionProviderProvider, Provider<Scheduler> schedulerProvider) {
    return new ConfigurationFactory(installUseCaseProvider, upgradeUseCaseProvider, launchRouterProvider, launchTypeProviderProvider, networkConnectionProviderProvider, schedulerProvider);
  }
}
