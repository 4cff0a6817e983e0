package com.solvarel.payment.model.currency;

import dagger.internal.Factory;

/**
 * One shared factory with no state; every get() returns a new CurrencyFormatter.
 */
public final class CurrencyFactory implements Factory<CurrencyFormatter> {
    private static final CurrencyFactory instance = new CurrencyFactory();

    @Override
    public CurrencyFormatter get() {
        return createInstance();
    }

    public CurrencyFormatter createInstance() {
        return new CurrencyFormatter();
    }

    public static Factory<CurrencyFormatter> factory() {
        return instance;
    }
}
