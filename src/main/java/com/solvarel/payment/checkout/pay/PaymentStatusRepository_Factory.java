/*
 * Supplies PaymentStatusRepository through dagger's Factory. Each get() asks the API, error-mapper
 * and scheduler providers again and builds a new repository, whose status answers are then
 * observed on the provided scheduler.
 */
package com.solvarel.payment.checkout.pay;

import com.solvarel.payment.api.PaymentApi;
import com.solvarel.payment.model.PaymentErrorMapper;

import dagger.internal.Factory;
import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Produces PaymentStatusRepository instances, a new one on each get().
 */
public final class PaymentStatusRepository_Factory implements Factory<PaymentStatusRepository> {
    private final Provider<PaymentApi> paymentApiProvider;
    private final Provider<PaymentErrorMapper> paymentErrorMapperProvider;
    private final Provider<Scheduler> schedulerProvider;

    public PaymentStatusRepository_Factory(Provider<PaymentApi> paymentApiProvider, Provider<PaymentErrorMapper> paymentErrorMapperProvider, Provider<Scheduler> schedulerProvider) {
        // These asserts check only when assertions are enabled; otherwise a null provider fails
        // later in get().
        assert paymentApiProvider != null;
        this.paymentApiProvider = paymentApiProvider;
        assert paymentErrorMapperProvider != null;
        this.paymentErrorMapperProvider = paymentErrorMapperProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public PaymentStatusRepository get() {
        // The provider order must match the repository's constructor: API, error mapper,
        // scheduler.
        return new PaymentStatusRepository(paymentApiProvider.get(), paymentErrorMapperProvider.get(), schedulerProvider.get());
    }

    public static Factory<PaymentStatusRepository> create(Provider<PaymentApi> paymentApiProvider, Provider<PaymentErrorMapper> paymentErrorMapperProvider, Provider<Scheduler> schedulerProvider) {
        return new PaymentStatusRepository_Factory(paymentApiProvider, paymentErrorMapperProvider, schedulerProvider);
    }
}
