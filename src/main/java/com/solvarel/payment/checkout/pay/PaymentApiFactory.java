/*
 * Builds a CancelPaymentUseCase around a PaymentApi. Each get() creates a new use case from
 * whatever API object the provider returns.
 */
package com.solvarel.payment.checkout.pay;

import com.solvarel.payment.api.PaymentApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentApiFactory implements Factory<CancelPaymentUseCase> {

    private final Provider<PaymentApi> paymentApiProvider;

    @Override
    public CancelPaymentUseCase get() {
        return create();
    }

    public PaymentApiFactory(Provider<PaymentApi> paymentApiProvider) {
        assert paymentApiProvider != null;
        this.paymentApiProvider = paymentApiProvider;
    }

    public CancelPaymentUseCase create() {
        // The provider is read once per use case; this factory keeps no instance of its own.
        return new CancelPaymentUseCase(paymentApiProvider.get());
    }

    /**
     * Static overload that creates the factory.
     */
    public static Factory<CancelPaymentUseCase> create(Provider<PaymentApi> paymentApiProvider) {
        return new PaymentApiFactory(paymentApiProvider);
    }
}
