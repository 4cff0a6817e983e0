/*
 * Supplies CardPaymentInteractor through dagger's Factory. Four providers are held, and each get()
 * asks every provider again and builds a fresh interactor from what they return, so nothing is
 * cached here.
 */
package com.solvarel.payment.checkout.pay;

import com.solvarel.payment.api.PaymentApi;
import com.solvarel.payment.model.PaymentErrorMapper;

import dagger.internal.Factory;
import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Produces CardPaymentInteractor instances, a new one on each get().
 */
public final class CardPaymentInteractor_Factory implements Factory<CardPaymentInteractor> {
    /**
     * These are kept as providers, not values, so each get() reads the current binding. get()
     * calls them in the order of the interactor's constructor parameters.
     */
    private final Provider<PaymentApi> paymentApiProvider;
    private final Provider<PaymentErrorMapper> paymentErrorMapperProvider;
    private final Provider<PaymentStatusMapper> paymentStatusMapperProvider;
    private final Provider<Scheduler> schedulerProvider;

    public CardPaymentInteractor_Factory(Provider<PaymentApi> paymentApiProvider, Provider<PaymentErrorMapper> paymentErrorMapperProvider, Provider<PaymentStatusMapper> paymentStatusMapperProvider, Provider<Scheduler> schedulerProvider) {
        // These asserts only check when the JVM runs with assertions enabled. Otherwise a null
        // provider is stored and fails first in get() with a NullPointerException.
        assert paymentApiProvider != null;
        this.paymentApiProvider = paymentApiProvider;
        assert paymentErrorMapperProvider != null;
        this.paymentErrorMapperProvider = paymentErrorMapperProvider;
        assert paymentStatusMapperProvider != null;
        this.paymentStatusMapperProvider = paymentStatusMapperProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public CardPaymentInteractor get() {
        return new CardPaymentInteractor(paymentApiProvider.get(), paymentErrorMapperProvider.get(), paymentStatusMapperProvider.get(), schedulerProvider.get());
    }

    /**
     * A static entry point that wraps the same four providers and does nothing more than the
     * constructor.
     */
    public static Factory<CardPaymentInteractor> create(Provider<PaymentApi> paymentApiProvider, Provider<PaymentErrorMapper> paymentErrorMapperProvider, Provider<PaymentStatusMapper> paymentStatusMapperProvider, Provider<Scheduler> schedulerProvider) {
        return new CardPaymentInteractor_Factory(paymentApiProvider, paymentErrorMapperProvider, paymentStatusMapperProvider, schedulerProvider);
    }
}
