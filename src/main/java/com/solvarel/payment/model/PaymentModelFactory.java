/*
 * Creates a PaymentResponseMapper around the ParserProvider taken from its provider, building a
 * new mapper each time get() or createModel() is called.
 */
package com.solvarel.payment.model;

import com.solvarel.common.response.ParserProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentModelFactory implements Factory<PaymentResponseMapper> {
    private final Provider<ParserProvider> parserProviderProvider;

    public PaymentModelFactory(Provider<ParserProvider> parserProviderProvider) {
        // This null check only runs when assertions are enabled at runtime.
        assert parserProviderProvider != null;
        this.parserProviderProvider = parserProviderProvider;
    }

    @Override
    public PaymentResponseMapper get() {
        return createModel();
    }

    /**
     * get() simply forwards here, so both entry points give the same result.
     */
    public PaymentResponseMapper createModel() {
        return new PaymentResponseMapper(parserProviderProvider.get());
    }

    public static Factory<PaymentResponseMapper> factory(Provider<ParserProvider> parserProviderProvider) {
        return new PaymentModelFactory(parserProviderProvider);
    }
}
