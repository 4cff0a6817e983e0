package com.solvarel.payment.checkout.pay;

import dagger.internal.Factory;

/**
 * Produces PaymentStatusMapper; one shared factory, a new mapper on each get().
 */
public final class PaymentStatusMapper_Factory implements Factory<PaymentStatusMapper> {
    private static final PaymentStatusMapper_Factory INSTANCE = new PaymentStatusMapper_Factory();

    @Override
    public PaymentStatusMapper get() {
        return new PaymentStatusMapper();
    }

    public static Factory<PaymentStatusMapper> create() {
        return INSTANCE;
    }
}
