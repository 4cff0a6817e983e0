/*
 * Exposes the module's OrderRoutingStateRepository binding through provideOrderStateRepository. It
 * calls that method on every get() and throws on a null result.
 */
package com.solvarel.payment.checkout;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CheckoutUseCaseProvidesFactory implements Factory<OrderRoutingStateRepository> {

    private final CheckoutProvidesModule module;

    @Override
    public OrderRoutingStateRepository get() {
        return provideUseCase();
    }

    public CheckoutUseCaseProvidesFactory(CheckoutProvidesModule module) {
        assert module != null;
        this.module = module;
    }

    public OrderRoutingStateRepository provideUseCase() {
        // Returns the routing-state repository. Because nothing is cached, any sharing depends on
        // the module method.
        return Preconditions.checkNotNull(module.provideOrderStateRepository(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OrderRoutingStateRepository> create(CheckoutProvidesModule module) {
        return new CheckoutUseCaseProvidesFactory(module);
    }
}
