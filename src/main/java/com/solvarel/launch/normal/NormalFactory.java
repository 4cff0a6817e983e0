/*
 * Supplies NormalInteractor instances. The three stored providers are read again on each call, so
 * the factory keeps no interactor between calls. createFactory wraps the constructor.
 */
package com.solvarel.launch.normal;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Creates a NormalInteractor on every get() from the normal use case, the router and the Scheduler.
 */
@SuppressWarnings("all")
public final class NormalFactory implements Factory<NormalInteractor> {
  private final Provider<com.solvarel.launch.usecases.NormalUseCase> normalUseCaseProvider;

  private final Provider<com.solvarel.launch.LaunchRouter> launchRouterProvider;

  private final Provider<Scheduler> schedulerProvider;

  public NormalFactory(Provider<com.solvarel.launch.usecases.NormalUseCase> normalUseCaseProvider,
      Provider<com.solvarel.launch.LaunchRouter> launchRouterProvider,
      Provider<Scheduler> schedulerProvider) {
    // Checked only with assertions enabled. Otherwise a null provider fails as a
    // NullPointerException at the first createNormal call.
    assert normalUseCaseProvider != null;
    this.normalUseCaseProvider = normalUseCaseProvider;
    assert launchRouterProvider != null;
    this.launchRouterProvider = launchRouterProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public NormalInteractor get() {
    return createNormal();
  }

  public NormalInteractor createNormal() {
    // Providers are called left to right: use case, router, Scheduler. This matches the order in
    // which the NormalInteractor constructor takes them.
    return new NormalInteractor(
        normalUseCaseProvider.get(),
        launchRouterProvider.get(),
        schedulerProvider.get());
  }

  /**
   * Static shortcut to the constructor. It returns a new factory on each call.
   */
  public static Factory<NormalInteractor> createFactory(
      Provider<com.solvarel.launch.usecases.NormalUseCase> normalUseCaseProvider, Provider<com.solvarel.launch.LaunchRouter> launchRouterProvider, Provider<Scheduler> schedulerProvider) {
    return new NormalFactory(normalUseCaseProvider, launchRouterProvider, schedulerProvider);
  }
}
