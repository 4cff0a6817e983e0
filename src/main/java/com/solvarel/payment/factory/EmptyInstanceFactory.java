/*
 * Stateless singleton factory that builds a new wrapper object with its no-argument constructor on
 * every get().
 */
package com.solvarel.payment.factory;

import dagger.internal.Factory;

public final class EmptyInstanceFactory implements Factory<BraintreeWrapper> {

    private static final EmptyInstanceFactory instance = new EmptyInstanceFactory();

    @Override
    public BraintreeWrapper get() {
        return create();
    }

    public BraintreeWrapper create() {
        return new BraintreeWrapper();
    }

    /**
     * Returns the shared factory: callers share one factory but get a separate wrapper from each
     * get().
     */
    public static Factory<BraintreeWrapper> instance() {
        return instance;
    }
}
