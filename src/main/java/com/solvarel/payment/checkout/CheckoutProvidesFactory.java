/*
 * Exposes the module's ChosenOptionRepository binding. It calls provideChosenOptionRepository
 * again on every get() and rejects a null result.
 */
package com.solvarel.payment.checkout;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CheckoutProvidesFactory implements Factory<ChosenOptionRepository> {

    private final CheckoutProvidesModule module;

    @Override
    public ChosenOptionRepository get() {
        return provideCheckout();
    }

    public CheckoutProvidesFactory(CheckoutProvidesModule module) {
        assert module != null;
        this.module = module;
    }

    public ChosenOptionRepository provideCheckout() {
        // Nothing is cached here, so whether callers share one repository depends on what the
        // module method returns.
        return Preconditions.checkNotNull(module.provideChosenOptionRepository(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ChosenOptionRepository> create(CheckoutProvidesModule module) {
        return new CheckoutProvidesFactory(module);
    }
}
