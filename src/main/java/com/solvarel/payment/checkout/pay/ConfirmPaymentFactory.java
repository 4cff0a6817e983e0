/*
 * Builds an ObservePaymentUseCase from a PaymentRepository, a PaymentErrorStatusResponseMapper and
 * an Rx Scheduler. Each provider is asked once per get(), so every call returns a new use case.
 */
package com.solvarel.payment.checkout.pay;

import dagger.internal.Factory;
import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class ConfirmPaymentFactory implements Factory<ObservePaymentUseCase> {

    private final Provider<PaymentRepository> paymentProvider;
    /**
     * ReactiveUseCaseFactory is a factory of this type and returns a new mapper on every get().
     */
    private final Provider<PaymentErrorStatusResponseMapper> statusProvider;
    private final Provider<Scheduler> schedulerProvider;

    @Override
    public ObservePaymentUseCase get() {
        return create();
    }

    public ConfirmPaymentFactory(
            Provider<PaymentRepository> paymentProvider,
            Provider<PaymentErrorStatusResponseMapper> statusProvider,
            Provider<Scheduler> schedulerProvider) {
        // Enforced only when assertions are enabled; a null provider otherwise fails inside
        // create().
        assert paymentProvider != null;
        this.paymentProvider = paymentProvider;
        assert statusProvider != null;
        this.statusProvider = statusProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
    }

    public ObservePaymentUseCase create() {
        // Arguments follow the constructor's order: repository, error-status mapper, scheduler.
        return new ObservePaymentUseCase(paymentProvider.get(), statusProvider.get(), schedulerProvider.get());
    }

    /**
     * Static overload that builds the factory, not a use case.
     */
    public static Factory<ObservePaymentUseCase> create(
            Provider<PaymentRepository> paymentProvider,
            Provider<PaymentErrorStatusResponseMapper> statusProvider,
            Provider<Scheduler> schedulerProvider) {
        return new ConfirmPaymentFactory(paymentProvider, statusProvider, schedulerProvider);
    }
}
