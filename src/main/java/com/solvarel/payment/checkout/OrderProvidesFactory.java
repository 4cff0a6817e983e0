/*
 * Exposes the module's OrderRepository binding. It calls provideOrderRepository on every get() and
 * throws on a null result.
 */
package com.solvarel.payment.checkout;

import com.solvarel.payment.order.OrderRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderProvidesFactory implements Factory<OrderRepository> {

    private final CheckoutProvidesModule module;

    @Override
    public OrderRepository get() {
        return provideOrder();
    }

    public OrderProvidesFactory(CheckoutProvidesModule module) {
        assert module != null;
        this.module = module;
    }

    public OrderRepository provideOrder() {
        // Nothing is stored here, so sharing one order repository across consumers depends on the
        // module method.
        return Preconditions.checkNotNull(module.provideOrderRepository(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OrderRepository> create(CheckoutProvidesModule module) {
        return new OrderProvidesFactory(module);
    }
}
