/*
 * Builds a PatchPaymentUseCase from four inputs: the PaymentApi, a PaymentResponseMapper, the
 * error-status mapper and an Rx Scheduler. Each get() draws a value from every provider and
 * constructs a new use case. The static create only stores the providers.
 */
package com.solvarel.payment.checkout.pay;

import com.solvarel.payment.api.PaymentApi;
import com.solvarel.payment.model.PaymentResponseMapper;

import dagger.internal.Factory;
import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class PaymentFlowFactory implements Factory<PatchPaymentUseCase> {

    private final Provider<PaymentApi> paymentApiProvider;
    /**
     * This is one of two different mappers: this field yields PaymentResponseMapper, while
     * statusProvider yields PaymentErrorStatusResponseMapper.
     */
    private final Provider<PaymentResponseMapper> paymentResponseMapperProvider;
    private final Provider<PaymentErrorStatusResponseMapper> statusProvider;
    private final Provider<Scheduler> schedulerProvider;

    @Override
    public PatchPaymentUseCase get() {
        return create();
    }

    public PaymentFlowFactory(
            Provider<PaymentApi> paymentApiProvider,
            Provider<PaymentResponseMapper> paymentResponseMapperProvider,
            Provider<PaymentErrorStatusResponseMapper> statusProvider,
            Provider<Scheduler> schedulerProvider) {
        // Enforced only when assertions are enabled; otherwise a null provider fails at create().
        assert paymentApiProvider != null;
        this.paymentApiProvider = paymentApiProvider;
        assert paymentResponseMapperProvider != null;
        this.paymentResponseMapperProvider = paymentResponseMapperProvider;
        assert statusProvider != null;
        this.statusProvider = statusProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
    }

    public PatchPaymentUseCase create() {
        // Arguments follow the constructor's order: API, response mapper, error-status mapper,
        // scheduler.
        return new PatchPaymentUseCase(paymentApiProvider.get(), paymentResponseMapperProvider.get(), statusProvider.get(), schedulerProvider.get());
    }

    /**
     * Static overload that builds the factory.
     */
    public static Factory<PatchPaymentUseCase> create(
            Provider<PaymentApi> paymentApiProvider,
            Provider<PaymentResponseMapper> paymentResponseMapperProvider,
            Provider<PaymentErrorStatusResponseMapper> statusProvider,
            Provider<Scheduler> schedulerProvider) {
        return new PaymentFlowFactory(paymentApiProvider, paymentResponseMapperProvider, statusProvider, schedulerProvider);
    }
}
