/*
 * Supplies PaymentStatusPoller through dagger's Factory. The three providers are asked on every
 * get(), so each call builds a new poller, and its interval timer runs on whatever scheduler the
 * provider returns at that time.
 */
package com.solvarel.payment.checkout.pay;

import dagger.internal.Factory;
import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Produces PaymentStatusPoller instances, a new one on each get().
 */
public final class PaymentStatusPoller_Factory implements Factory<PaymentStatusPoller> {
    private final Provider<PaymentStatusRepository> paymentStatusRepositoryProvider;
    private final Provider<PaymentStatusMapper> paymentStatusMapperProvider;
    private final Provider<Scheduler> schedulerProvider;

    public PaymentStatusPoller_Factory(Provider<PaymentStatusRepository> paymentStatusRepositoryProvider, Provider<PaymentStatusMapper> paymentStatusMapperProvider, Provider<Scheduler> schedulerProvider) {
        // These asserts check only when assertions are enabled; otherwise a null provider surfaces
        // as a NullPointerException in get().
        assert paymentStatusRepositoryProvider != null;
        this.paymentStatusRepositoryProvider = paymentStatusRepositoryProvider;
        assert paymentStatusMapperProvider != null;
        this.paymentStatusMapperProvider = paymentStatusMapperProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public PaymentStatusPoller get() {
        return new PaymentStatusPoller(paymentStatusRepositoryProvider.get(), paymentStatusMapperProvider.get(), schedulerProvider.get());
    }

    /**
     * Same as calling the constructor, offered as a static entry point.
     */
    public static Factory<PaymentStatusPoller> create(Provider<PaymentStatusRepository> paymentStatusRepositoryProvider, Provider<PaymentStatusMapper> paymentStatusMapperProvider, Provider<Scheduler> schedulerProvider) {
        return new PaymentStatusPoller_Factory(paymentStatusRepositoryProvider, paymentStatusMapperProvider, schedulerProvider);
    }
}
