/*
 * Supplies a PaymentErrorStatusResponseMapper, which needs no dependencies, so the factory has no
 * fields beyond its own singleton.
 */
package com.solvarel.payment.checkout.pay;

import dagger.internal.Factory;

public final class ReactiveUseCaseFactory implements Factory<PaymentErrorStatusResponseMapper> {

    /**
     * One shared factory, created when the class is initialized.
     */
    private static final ReactiveUseCaseFactory instance = new ReactiveUseCaseFactory();

    @Override
    public PaymentErrorStatusResponseMapper get() {
        return create();
    }

    /**
     * Still returns a new mapper on every call; only the factory is shared.
     */
    public PaymentErrorStatusResponseMapper create() {
        return new PaymentErrorStatusResponseMapper();
    }

    public static Factory<PaymentErrorStatusResponseMapper> instance() {
        return instance;
    }
}
