/*
 * Builds a PaymentRepository from a PaymentApi, a PaymentResponseMapper and an Rx Scheduler. The
 * factory holds only providers, and each get() queries all three to construct a new repository. If
 * ObservePaymentUseCase, PayFlow and PaymentMethod all draw from this factory, they share one
 * repository only when a caching provider wraps it.
 */
package com.solvarel.payment.checkout.pay;

import com.solvarel.payment.api.PaymentApi;
import com.solvarel.payment.model.PaymentResponseMapper;

import dagger.internal.Factory;
import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class PaymentRepositoryFactory implements Factory<PaymentRepository> {

    private final Provider<PaymentApi> paymentApiProvider;
    private final Provider<PaymentResponseMapper> paymentResponseMapperProvider;
    private final Provider<Scheduler> schedulerProvider;

    @Override
    public PaymentRepository get() {
        return create();
    }

    public PaymentRepositoryFactory(
            Provider<PaymentApi> paymentApiProvider,
            Provider<PaymentResponseMapper> paymentResponseMapperProvider,
            Provider<Scheduler> schedulerProvider) {
        // Enforced only when assertions are enabled; otherwise a null provider fails in create().
        assert paymentApiProvider != null;
        this.paymentApiProvider = paymentApiProvider;
        assert paymentResponseMapperProvider != null;
        this.paymentResponseMapperProvider = paymentResponseMapperProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
    }

    public PaymentRepository create() {
        // Arguments follow the constructor's order: API, response mapper, scheduler.
        return new PaymentRepository(paymentApiProvider.get(), paymentResponseMapperProvider.get(), schedulerProvider.get());
    }

    /**
     * Static overload that creates the factory.
     */
    public static Factory<PaymentRepository> create(
            Provider<PaymentApi> paymentApiProvider,
            Provider<PaymentResponseMapper> paymentResponseMapperProvider,
            Provider<Scheduler> schedulerProvider) {
        return new PaymentRepositoryFactory(paymentApiProvider, paymentResponseMapperProvider, schedulerProvider);
    }
}
