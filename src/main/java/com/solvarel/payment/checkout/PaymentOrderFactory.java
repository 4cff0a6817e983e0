/*
 * Builds a ProvidePaymentRequestAttributesUseCaseImpl from an OrderRepository and a
 * GetCurrentEmailUseCase. Both are drawn from providers on every get(), so each call returns a new
 * object.
 */
package com.solvarel.payment.checkout;

import com.solvarel.payment.checkout.config.GetCurrentEmailUseCase;
import com.solvarel.payment.order.OrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentOrderFactory implements Factory<ProvidePaymentRequestAttributesUseCaseImpl> {

    private final Provider<OrderRepository> orderProvider;
    /**
     * Read once per created object; each object gets a fresh email use case unless the bound
     * provider caches one.
     */
    private final Provider<GetCurrentEmailUseCase> getCurrentEmailUseCaseProvider;

    @Override
    public ProvidePaymentRequestAttributesUseCaseImpl get() {
        return create();
    }

    public PaymentOrderFactory(
            Provider<OrderRepository> orderProvider, Provider<GetCurrentEmailUseCase> getCurrentEmailUseCaseProvider) {
        assert orderProvider != null;
        this.orderProvider = orderProvider;
        assert getCurrentEmailUseCaseProvider != null;
        this.getCurrentEmailUseCaseProvider = getCurrentEmailUseCaseProvider;
    }

    public ProvidePaymentRequestAttributesUseCaseImpl create() {
        // The order repository comes first and the email use case second, matching the
        // constructor's parameter order.
        return new ProvidePaymentRequestAttributesUseCaseImpl(orderProvider.get(), getCurrentEmailUseCaseProvider.get());
    }

    /**
     * Static overload that creates the factory rather than a use case.
     */
    public static Factory<ProvidePaymentRequestAttributesUseCaseImpl> create(
            Provider<OrderRepository> orderProvider, Provider<GetCurrentEmailUseCase> getCurrentEmailUseCaseProvider) {
        return new PaymentOrderFactory(orderProvider, getCurrentEmailUseCaseProvider);
    }
}
