package com.solvarel.payment.creditcard.formatting;

import dagger.internal.Factory;

/**
 * Produces CardNumberFormatter; one shared factory, a new formatter on each get().
 */
public final class CardNumberFormatter_Factory implements Factory<CardNumberFormatter> {
    private static final CardNumberFormatter_Factory INSTANCE = new CardNumberFormatter_Factory();

    @Override
    public CardNumberFormatter get() {
        return new CardNumberFormatter();
    }

    public static Factory<CardNumberFormatter> create() {
        return INSTANCE;
    }
}
