/*
 * Exposes the module's ConfirmedCvvRepository binding. Each get() calls
 * provideConfirmedCvvRepository again, and a null result throws.
 */
package com.solvarel.payment.checkout;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CheckoutRepositoryFactory implements Factory<ConfirmedCvvRepository> {

    private final CheckoutProvidesModule module;

    @Override
    public ConfirmedCvvRepository get() {
        return provideRepository();
    }

    public CheckoutRepositoryFactory(CheckoutProvidesModule module) {
        assert module != null;
        this.module = module;
    }

    public ConfirmedCvvRepository provideRepository() {
        // Nothing stores the result here, so sharing one repository across callers is decided
        // entirely by the module method.
        return Preconditions.checkNotNull(module.provideConfirmedCvvRepository(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ConfirmedCvvRepository> create(CheckoutProvidesModule module) {
        return new CheckoutRepositoryFactory(module);
    }
}
