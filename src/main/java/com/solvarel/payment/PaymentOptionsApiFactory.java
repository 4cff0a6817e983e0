/*
 * Dagger Factory that builds a PaymentOptionsApi on every get. It asks the injected provider for a
 * Retrofit, hands it to PaymentProvidesModule.providePaymentOptionsApi and checks the result with
 * Preconditions.checkNotNull.
 */
package com.solvarel.payment;

import com.solvarel.payment.api.PaymentOptionsApi;

import dagger.internal.Factory;
import com.solvarel.common.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PaymentOptionsApiFactory implements Factory<PaymentOptionsApi> {

  private final PaymentProvidesModule module;
  private final Provider<Retrofit> retrofitProvider;

  public PaymentOptionsApiFactory(PaymentProvidesModule module, Provider<Retrofit> retrofitProvider) {
    // Both asserts run only with assertions enabled; otherwise a null is stored and first fails
    // when get is called.
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PaymentOptionsApi get() {
    return providePaymentOptionsApi();
  }

  public PaymentOptionsApi providePaymentOptionsApi() {
    return Preconditions.checkNotNull(module.providePaymentOptionsApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PaymentOptionsApi> create(PaymentProvidesModule module, Provider<Retrofit> retrofitProvider) {
    return new PaymentOptionsApiFactory(module, retrofitProvider);
  }
}
