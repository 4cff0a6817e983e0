package com.solvarel.payment.analytics.tracking;

import dagger.internal.Factory;

/**
 * Produces PaymentTracker; one shared factory, a new tracker on each get().
 */
public final class PaymentTracker_Factory implements Factory<PaymentTracker> {
    private static final PaymentTracker_Factory INSTANCE = new PaymentTracker_Factory();

    @Override
    public PaymentTracker get() {
        return new PaymentTracker();
    }

    public static Factory<PaymentTracker> create() {
        return INSTANCE;
    }
}
