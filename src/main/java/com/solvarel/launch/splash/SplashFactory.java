/*
 * Builds a SplashInteractor from six providers: consents required, force update, launch type, user
 * state repository, launch router and an RxJava Scheduler. The constructor stores them, and get()
 * forwards to createSplash, which builds a new interactor per call. createFactory wraps the
 * constructor.
 */
package com.solvarel.launch.splash;

import com.solvarel.identity.UserStateRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class SplashFactory implements Factory<SplashInteractor> {
  /**
   * The field names here drop the usual Provider suffix. For example, consentsRequiredProvider
   * holds a Provider of ConsentsRequiredProvider, not the provider object itself.
   */
  private final Provider<com.solvarel.launch.providers.ConsentsRequiredProvider> consentsRequiredProvider;

  private final Provider<com.solvarel.launch.providers.ForceUpdateProvider> forceUpdateProvider;

  private final Provider<com.solvarel.launch.providers.LaunchTypeProvider> launchTypeProvider;

  /**
   * This field keeps the Provider suffix, unlike the three fields above it.
   */
  private final Provider<UserStateRepository> userStateRepositoryProvider;

  private final Provider<com.solvarel.launch.LaunchRouter> routerProvider;

  private final Provider<Scheduler> schedulerProvider;

  public SplashFactory(Provider<com.solvarel.launch.providers.ConsentsRequiredProvider> consentsRequiredProvider,
      Provider<com.solvarel.launch.providers.ForceUpdateProvider> forceUpdateProvider,
      Provider<com.solvarel.launch.providers.LaunchTypeProvider> launchTypeProvider,
      Provider<UserStateRepository> userStateRepositoryProvider,
      Provider<com.solvarel.launch.LaunchRouter> routerProvider,
      Provider<Scheduler> schedulerProvider) {
    // These checks run only with assertions enabled. With them off, a null provider is stored and
    // fails as a NullPointerException inside createSplash.
    assert consentsRequiredProvider != null;
    this.consentsRequiredProvider = consentsRequiredProvider;
    assert forceUpdateProvider != null;
    this.forceUpdateProvider = forceUpdateProvider;
    assert launchTypeProvider != null;
    this.launchTypeProvider = launchTypeProvider;
    assert userStateRepositoryProvider != null;
    this.userStateRepositoryProvider = userStateRepositoryProvider;
    assert routerProvider != null;
    this.routerProvider = routerProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * No interactor is cached, so every get() builds a new one.
   */
  @Override
  public SplashInteractor get() {
    return createSplash();
  }

  public SplashInteractor createSplash() {
    // Order must match the SplashInteractor constructor: consents, force update, launch type, user
    // state, router, then the Scheduler. Providers are called left to right, once each.
    return new SplashInteractor(
        consentsRequiredProvider.get(),
        forceUpdateProvider.get(),
        launchTypeProvider.get(),
        userStateRepositoryProvider.get(),
        routerProvider.get(),
        schedulerProvider.get());
  }

  /**
   * Takes the six providers in constructor order and returns a new factory on each call.
   */
  public static Factory<SplashInteractor> createFactory(
      Provider<com.solvarel.launch.providers.ConsentsRequiredProvider> consentsRequiredProvider, Provider<com.solvarel.launch.providers.ForceUpdateProvider> forceUpdateProvider, Provider<com.solvarel.launch.providers.LaunchTypeProvider> launchTypeProvider, Provider<UserStateRepository> userStateRepositoryProvider, Provider<com.solvarel.launch.LaunchRouter> routerProvider, Provider<Scheduler> schedulerProvider) {
    return new SplashFactory(consentsRequiredProvider, forceUpdateProvider, launchTypeProvider, userStateRepositoryProvider, routerProvider, schedulerProvider);
  }
}
