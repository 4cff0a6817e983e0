/*
 * Dagger factory that builds a new PaymentOptionRepositoryImpl from a PaymentOptionsApi and a
 * Scheduler on each get(). It pulls both from their providers at that moment rather than at
 * construction.
 */
package com.solvarel.payment.option;

import com.solvarel.payment.api.PaymentOptionsApi;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class PaymentOptionRepositoryFactory implements Factory<PaymentOptionRepositoryImpl> {
  private final Provider<PaymentOptionsApi> apiProvider;

  private final Provider<Scheduler> schedulerProvider;

  public PaymentOptionRepositoryFactory(Provider<PaymentOptionsApi> apiProvider, Provider<Scheduler> schedulerProvider) {  
    // These asserts run only when the JVM has assertions enabled. With assertions off, a null
    // provider is stored and fails with a NullPointerException at the first createRepository().
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public PaymentOptionRepositoryImpl get() {  
    return createRepository();
  }

  public PaymentOptionRepositoryImpl createRepository() {
    return new PaymentOptionRepositoryImpl(apiProvider.get(), schedulerProvider.get());
    }

  public static Factory<PaymentOptionRepositoryImpl> create(Provider<PaymentOptionsApi> apiProvider, Provider<Scheduler> schedulerProvider) {  
    return new PaymentOptionRepositoryFactory(apiProvider, schedulerProvider);
  }
}
