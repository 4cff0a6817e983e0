/*
 * Builds a ForceUpdateInteractor from four providers: the user state repository, the force update
 * provider, the launch router and an RxJava Scheduler. get() forwards to createForceUpdate, which
 * draws one value from each provider per call and passes the values to a new interactor.
 * createFactory wraps the constructor.
 */
package com.solvarel.launch.forceupdate;

import com.solvarel.identity.UserStateRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class ForceUpdateFactory implements Factory<ForceUpdateInteractor> {
  private final Provider<UserStateRepository> userStateRepositoryProvider;

  private final Provider<com.solvarel.launch.providers.ForceUpdateProvider> forceUpdateProviderProvider;

  private final Provider<com.solvarel.launch.LaunchRouter> routerProvider;

  private final Provider<Scheduler> schedulerProvider;

  public ForceUpdateFactory(Provider<UserStateRepository> userStateRepositoryProvider,
      Provider<com.solvarel.launch.providers.ForceUpdateProvider> forceUpdateProviderProvider,
      Provider<com.solvarel.launch.LaunchRouter> routerProvider,
      Provider<Scheduler> schedulerProvider) {
    // Assertions run only when enabled. Otherwise a null provider is accepted here and fails as a
    // NullPointerException only once createForceUpdate calls it.
    assert userStateRepositoryProvider != null;
    this.userStateRepositoryProvider = userStateRepositoryProvider;
    assert forceUpdateProviderProvider != null;
    this.forceUpdateProviderProvider = forceUpdateProviderProvider;
    assert routerProvider != null;
    this.routerProvider = routerProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Each call builds a new interactor, because no instance is kept in a field.
   */
  @Override
  public ForceUpdateInteractor get() {
    return createForceUpdate();
  }

  public ForceUpdateInteractor createForceUpdate() {
    // Order follows the ForceUpdateInteractor constructor: user state repository, force update
    // provider, router, then the Scheduler.
    return new ForceUpdateInteractor(
        userStateRepositoryProvider.get(),
        forceUpdateProviderProvider.get(),
        routerProvider.get(),
        schedulerProvider.get());
  }

  /**
   * Takes the same four providers, in the same order, as the constructor, and returns a new
   * factory on each call.
   */
  public static Factory<ForceUpdateInteractor> createFactory(
      Provider<UserStateRepository> userStateRepositoryProvider, Provider<com.solvarel.launch.providers.ForceUpdateProvider> forceUpdateProviderProvider, Provider<com.solvarel.launch.LaunchRouter> routerProvider, Provider<Scheduler> schedulerProvider) {
    return new ForceUpdateFactory(userStateRepositoryProvider, forceUpdateProviderProvider, routerProvider, schedulerProvider);
  }
}
