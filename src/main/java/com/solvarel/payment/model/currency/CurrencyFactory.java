package com.solvarel.payment.model.currency;

import dagger.internal.Factory;

/**
 * One shared factory with no state; every get() returns a new CurrencyModel.
 */
public final class CurrencyFactory implements Factory<CurrencyModel> {
    private static final CurrencyFactory instance = new CurrencyFactory();

    @Override
    public CurrencyModel get() {
        return createInstance();
    }

    public CurrencyModel createInstance() {
        return new CurrencyModel();
    }

    public static Factory<CurrencyModel> factory() {
        return instance;
    }
}
