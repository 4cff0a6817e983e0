/*
 * Dagger factory for PaymentErrorMapper. It keeps a provider and asks it for a ResourceProvider on
 * every get(), so each new mapper wraps whatever the provider returns at that moment.
 */
package com.solvarel.payment.model;

import com.solvarel.providers.ResourceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces PaymentErrorMapper instances, a new one on each get() from the provided ResourceProvider.
 */
public final class PaymentErrorMapper_Factory implements Factory<PaymentErrorMapper> {
    private final Provider<ResourceProvider> resourceProvider;

    public PaymentErrorMapper_Factory(Provider<ResourceProvider> resourceProvider) {
        assert resourceProvider != null;
        this.resourceProvider = resourceProvider;
    }

    @Override
    public PaymentErrorMapper get() {
        return new PaymentErrorMapper(resourceProvider.get());
    }

    /**
     * Each call wraps the given provider in a new factory.
     */
    public static Factory<PaymentErrorMapper> create(Provider<ResourceProvider> resourceProvider) {
        return new PaymentErrorMapper_Factory(resourceProvider);
    }
}
