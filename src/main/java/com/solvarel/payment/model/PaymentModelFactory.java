package com.solvarel.payment.model;

import com.solvarel.common.response.ParserProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new PaymentResponseMapper around whatever ParserProvider the provider
 * returns at that moment. A null provider is caught only when assertions are enabled.
 */
public final class PaymentModelFactory implements Factory<PaymentResponseMapper> {
    private final Provider<ParserProvider> commonProvider;

    public PaymentModelFactory(Provider<ParserProvider> commonProvider) {
        assert commonProvider != null;
        this.commonProvider = commonProvider;
    }

    @Override
    public PaymentResponseMapper get() {
        return createModel();
    }

    public PaymentResponseMapper createModel() {
        return new PaymentResponseMapper(commonProvider.get());
    }

    public static Factory<PaymentResponseMapper> factory(Provider<ParserProvider> commonProvider) {
        return new PaymentModelFactory(commonProvider);
    }
}
