package com.solvarel.launch.normal;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Creates a NormalInteractor on every get() from the normal use case, the router and the y value.
 */
@SuppressWarnings("all")
public final class NormalFactory implements Factory<NormalInteractor> {
  private final Provider<com.solvarel.launch.usecases.NormalUseCase> repositoryProvider;

  private final Provider<com.solvarel.launch.LaunchRouter> launchConfigProvider;

  private final Provider<Scheduler> schedulerProvider;

  public NormalFactory(Provider<com.solvarel.launch.usecases.NormalUseCase> repositoryProvider,
      Provider<com.solvarel.launch.LaunchRouter> launchConfigProvider,
      Provider<Scheduler> schedulerProvider) {
    // The asserts only check when assertions are enabled.
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert launchConfigProvider != null;
    this.launchConfigProvider = launchConfigProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public NormalInteractor get() {
    return createNormal();
  }

  public NormalInteractor createNormal() {
    // Arguments follow the NormalInteractor constructor order, and each provider is called once
    // per interactor.
    return new NormalInteractor(
        repositoryProvider.get(),
        launchConfigProvider.get(),
        schedulerProvider.get());
  }

  public static Factory<NormalInteractor> createFactory(
      Provider<com.solvarel.launch.usecases.NormalUseCase> repositoryProvider, Provider<com.solvarel.launch.LaunchRouter> launchConfigProvider, Provider<Scheduler> schedulerProvider) {
    return new NormalFactory(repositoryProvider, launchConfigProvider, schedulerProvider);
  }
}
