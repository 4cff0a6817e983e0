/*
 * Assembles a PaymentMethod from five collaborators: ObservePaymentUseCase, the payment and order
 * repositories, the request-attributes use case and the error-status mapper. Every get() asks each
 * provider once and constructs a new PaymentMethod. Its inputs are those of PayFlowFactory without
 * the confirmed CVV repository and the CVV tokenizer.
 */
package com.solvarel.payment.checkout.pay;

import com.solvarel.payment.checkout.ProvidePaymentRequestAttributesUseCase;
import com.solvarel.payment.order.OrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentMethodFactory implements Factory<PaymentMethod> {

    /**
     * Supplies ObservePaymentUseCase; the PaymentRepository comes from the next field.
     */
    private final Provider<ObservePaymentUseCase> paymentProvider;
    private final Provider<PaymentRepository> paymentRepositoryProvider;
    private final Provider<OrderRepository> orderProvider;
    private final Provider<ProvidePaymentRequestAttributesUseCase> useCaseProvider;
    /**
     * ReactiveUseCaseFactory yields a new instance of this mapper type on every get().
     */
    private final Provider<PaymentErrorStatusResponseMapper> statusProvider;

    @Override
    public PaymentMethod get() {
        return create();
    }

    public PaymentMethodFactory(
            Provider<ObservePaymentUseCase> paymentProvider,
            Provider<PaymentRepository> paymentRepositoryProvider,
            Provider<OrderRepository> orderProvider,
            Provider<ProvidePaymentRequestAttributesUseCase> useCaseProvider,
            Provider<PaymentErrorStatusResponseMapper> statusProvider) {
        // Checked only when assertions are enabled; otherwise a null provider fails in create().
        assert paymentProvider != null;
        this.paymentProvider = paymentProvider;
        assert paymentRepositoryProvider != null;
        this.paymentRepositoryProvider = paymentRepositoryProvider;
        assert orderProvider != null;
        this.orderProvider = orderProvider;
        assert useCaseProvider != null;
        this.useCaseProvider = useCaseProvider;
        assert statusProvider != null;
        this.statusProvider = statusProvider;
    }

    public PaymentMethod create() {
        // The providers are queried in the constructor's parameter order, one value each per
        // PaymentMethod.
        return new PaymentMethod(paymentProvider.get(), paymentRepositoryProvider.get(), orderProvider.get(), useCaseProvider.get(), statusProvider.get());
    }

    /**
     * Static overload that builds the factory rather than a PaymentMethod.
     */
    public static Factory<PaymentMethod> create(
            Provider<ObservePaymentUseCase> paymentProvider,
            Provider<PaymentRepository> paymentRepositoryProvider,
            Provider<OrderRepository> orderProvider,
            Provider<ProvidePaymentRequestAttributesUseCase> useCaseProvider,
            Provider<PaymentErrorStatusResponseMapper> statusProvider) {
        return new PaymentMethodFactory(paymentProvider, paymentRepositoryProvider, orderProvider, useCaseProvider, statusProvider);
    }
}
