/*
 * Dagger Factory that builds a new PaymentCustomerRepositoryImpl on every get by calling its
 * constructor directly with the PaymentOptionsApi taken from the injected provider.
 */
package com.solvarel.payment.customer;

import com.solvarel.payment.api.PaymentOptionsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomerRepositoryFactory implements Factory<PaymentCustomerRepositoryImpl> {

  private final Provider<PaymentOptionsApi> apiProvider;

  public CustomerRepositoryFactory(Provider<PaymentOptionsApi> apiProvider) {
    // Checked only when assertions are enabled.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public PaymentCustomerRepositoryImpl get() {
    return createRepository();
  }

  public PaymentCustomerRepositoryImpl createRepository() {
    return new PaymentCustomerRepositoryImpl(apiProvider.get());
  }

  public static Factory<PaymentCustomerRepositoryImpl> create(Provider<PaymentOptionsApi> apiProvider) {
    return new CustomerRepositoryFactory(apiProvider);
  }
}
