package com.solvarel.payment.checkout.pay;

import com.solvarel.payment.checkout.ConfirmedCvvRepository;
import com.solvarel.payment.checkout.ProvidePaymentRequestAttributesUseCase;
import com.solvarel.payment.order.OrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get builds a new PayFlow from seven providers: payment observation, repository, order,
 * confirmed CVV, CVV tokenizer, request attributes and error status mapping.
 */
public final class PayFlowFactory implements Factory<PayFlow> {

    private final Provider<ObservePaymentUseCase> paymentProvider;
    private final Provider<PaymentRepository> optionProvider;
    private final Provider<OrderRepository> orderProvider;
    private final Provider<ConfirmedCvvRepository> checkoutProvider;
    private final Provider<CvvTokenizer> resultProvider;
    private final Provider<ProvidePaymentRequestAttributesUseCase> useCaseProvider;
    private final Provider<PaymentErrorStatusResponseMapper> statusProvider;

    @Override
    public PayFlow get() {
        return create();
    }

    public PayFlowFactory(
            Provider<ObservePaymentUseCase> paymentProvider,
            Provider<PaymentRepository> optionProvider,
            Provider<OrderRepository> orderProvider,
            Provider<ConfirmedCvvRepository> checkoutProvider,
            Provider<CvvTokenizer> resultProvider,
            Provider<ProvidePaymentRequestAttributesUseCase> useCaseProvider,
            Provider<PaymentErrorStatusResponseMapper> statusProvider) {
        // Null checks run only with assertions enabled; otherwise a null provider is stored and
        // fails at the first create.
        assert paymentProvider != null;
        this.paymentProvider = paymentProvider;
        assert optionProvider != null;
        this.optionProvider = optionProvider;
        assert orderProvider != null;
        this.orderProvider = orderProvider;
        assert checkoutProvider != null;
        this.checkoutProvider = checkoutProvider;
        assert resultProvider != null;
        this.resultProvider = resultProvider;
        assert useCaseProvider != null;
        this.useCaseProvider = useCaseProvider;
        assert statusProvider != null;
        this.statusProvider = statusProvider;
    }

    public PayFlow create() {
        // Arguments are positional and must follow the PayFlow constructor. Each provider's
        // generic type, not its field name, tells what it supplies, and every call reads all seven
        // providers again.
        return new PayFlow(paymentProvider.get(), optionProvider.get(), orderProvider.get(), checkoutProvider.get(), resultProvider.get(), useCaseProvider.get(), statusProvider.get());
    }

    public static Factory<PayFlow> create(
            Provider<ObservePaymentUseCase> paymentProvider,
            Provider<PaymentRepository> optionProvider,
            Provider<OrderRepository> orderProvider,
            Provider<ConfirmedCvvRepository> checkoutProvider,
            Provider<CvvTokenizer> resultProvider,
            Provider<ProvidePaymentRequestAttributesUseCase> useCaseProvider,
            Provider<PaymentErrorStatusResponseMapper> statusProvider) {
        return new PayFlowFactory(paymentProvider, optionProvider, orderProvider, checkoutProvider, resultProvider, useCaseProvider, statusProvider);
    }
}
