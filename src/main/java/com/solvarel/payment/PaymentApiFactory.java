/*
 * Dagger Factory that builds a PaymentApi on every get. It takes a Retrofit from the injected
 * provider, passes it to PaymentProvidesModule.providePaymentApi and checks the result with
 * Preconditions.checkNotNull.
 */
package com.solvarel.payment;

import com.solvarel.payment.api.PaymentApi;

import dagger.internal.Factory;
import com.solvarel.common.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PaymentApiFactory implements Factory<PaymentApi> {

  private final PaymentProvidesModule module;
  private final Provider<Retrofit> retrofitProvider;

  public PaymentApiFactory(PaymentProvidesModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PaymentApi get() {
    return providePaymentApi();
  }

  public PaymentApi providePaymentApi() {
    // The provider is asked for a Retrofit on each call, so whether PaymentApi instances share one
    // Retrofit depends on that provider's scope.
    return Preconditions.checkNotNull(module.providePaymentApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PaymentApi> create(PaymentProvidesModule module, Provider<Retrofit> retrofitProvider) {
    return new PaymentApiFactory(module, retrofitProvider);
  }
}
