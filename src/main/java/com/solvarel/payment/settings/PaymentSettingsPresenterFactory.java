/*
 * get() takes a PaymentSettingsRouter and a Scheduler from their providers and constructs a new
 * PaymentSettingsInteractor with them, in that order; nothing is cached between calls. The router
 * provider is typed to the PaymentSettingsRouter interface, so whichever implementation the
 * provider returns is used.
 */
package com.solvarel.payment.settings;

import io.reactivex.Scheduler;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a PaymentSettingsInteractor from a router and a scheduler.
 */
public final class PaymentSettingsPresenterFactory implements Factory<PaymentSettingsInteractor> {
  private final Provider<PaymentSettingsRouter> paymentSettingsRouterProvider;

  private final Provider<Scheduler> schedulerProvider;

  public PaymentSettingsPresenterFactory(Provider<PaymentSettingsRouter> paymentSettingsRouterProvider,
      Provider<Scheduler> schedulerProvider) {
    // These null checks rely on Java assertions and are skipped when assertions are disabled.
    assert paymentSettingsRouterProvider != null;
    this.paymentSettingsRouterProvider = paymentSettingsRouterProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public PaymentSettingsInteractor get() {
    return new PaymentSettingsInteractor(paymentSettingsRouterProvider.get(), schedulerProvider.get());
  }

  public static Factory<PaymentSettingsInteractor> create(
      Provider<PaymentSettingsRouter> paymentSettingsRouterProvider, Provider<Scheduler> schedulerProvider) {
    return new PaymentSettingsPresenterFactory(paymentSettingsRouterProvider, schedulerProvider);
  }
}
