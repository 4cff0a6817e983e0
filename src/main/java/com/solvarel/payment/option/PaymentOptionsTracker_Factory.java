package com.solvarel.payment.option;

import dagger.internal.Factory;

/**
 * Produces PaymentOptionsTracker; one shared factory, a new tracker on each get().
 */
public final class PaymentOptionsTracker_Factory implements Factory<PaymentOptionsTracker> {
    private static final PaymentOptionsTracker_Factory INSTANCE = new PaymentOptionsTracker_Factory();

    @Override
    public PaymentOptionsTracker get() {
        return new PaymentOptionsTracker();
    }

    public static Factory<PaymentOptionsTracker> create() {
        return INSTANCE;
    }
}
