package com.solvarel.payment.settings;

import io.reactivex.Scheduler;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a PaymentSettingsInteractor from a router and a scheduler; presenterProvider supplies the
 * router.
 */
public final class PaymentSettingsPresenterFactory implements Factory<PaymentSettingsInteractor> {
  private final Provider<PaymentSettingsRouter> presenterProvider;

  private final Provider<Scheduler> schedulerProvider;

  public PaymentSettingsPresenterFactory(Provider<PaymentSettingsRouter> presenterProvider,
      Provider<Scheduler> schedulerProvider) {
    // Checked only with assertions on.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public PaymentSettingsInteractor get() {
    // A new interactor per call; the router is fetched before the scheduler.
    return new PaymentSettingsInteractor(presenterProvider.get(), schedulerProvider.get());
  }

  public static Factory<PaymentSettingsInteractor> create(
      Provider<PaymentSettingsRouter> presenterProvider, Provider<Scheduler> schedulerProvider) {
    return new PaymentSettingsPresenterFactory(presenterProvider, schedulerProvider);
  }
}
