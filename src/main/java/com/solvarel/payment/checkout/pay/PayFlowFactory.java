/*
 * Assembles a PayFlow from seven collaborators. These are the payment-observing use case, the
 * payment and order repositories, the confirmed CVV repository, a CVV tokenizer, the
 * request-attributes use case and the error-status mapper. Each get() pulls one value from every
 * provider and passes them to PayFlow's constructor, so this factory never reuses a flow. Compared
 * with PaymentMethodFactory, it also supplies the confirmed CVV repository and the tokenizer.
 */
package com.solvarel.payment.checkout.pay;

import com.solvarel.payment.checkout.ConfirmedCvvRepository;
import com.solvarel.payment.checkout.ProvidePaymentRequestAttributesUseCase;
import com.solvarel.payment.order.OrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayFlowFactory implements Factory<PayFlow> {

    /**
     * Supplies ObservePaymentUseCase; the PaymentRepository comes from the next field.
     */
    private final Provider<ObservePaymentUseCase> paymentProvider;
    private final Provider<PaymentRepository> paymentRepositoryProvider;
    private final Provider<OrderRepository> orderProvider;
    private final Provider<ConfirmedCvvRepository> confirmedCvvRepositoryProvider;
    private final Provider<CvvTokenizer> cvvTokenizerProvider;
    /**
     * Typed to the ProvidePaymentRequestAttributesUseCase interface, so whichever implementation
     * the provider is bound to reaches PayFlow.
     */
    private final Provider<ProvidePaymentRequestAttributesUseCase> useCaseProvider;
    private final Provider<PaymentErrorStatusResponseMapper> statusProvider;

    @Override
    public PayFlow get() {
        return create();
    }

    public PayFlowFactory(
            Provider<ObservePaymentUseCase> paymentProvider,
            Provider<PaymentRepository> paymentRepositoryProvider,
            Provider<OrderRepository> orderProvider,
            Provider<ConfirmedCvvRepository> confirmedCvvRepositoryProvider,
            Provider<CvvTokenizer> cvvTokenizerProvider,
            Provider<ProvidePaymentRequestAttributesUseCase> useCaseProvider,
            Provider<PaymentErrorStatusResponseMapper> statusProvider) {
        // Checked only when assertions are enabled; otherwise a null provider fails in create().
        assert paymentProvider != null;
        this.paymentProvider = paymentProvider;
        assert paymentRepositoryProvider != null;
        this.paymentRepositoryProvider = paymentRepositoryProvider;
        assert orderProvider != null;
        this.orderProvider = orderProvider;
        assert confirmedCvvRepositoryProvider != null;
        this.confirmedCvvRepositoryProvider = confirmedCvvRepositoryProvider;
        assert cvvTokenizerProvider != null;
        this.cvvTokenizerProvider = cvvTokenizerProvider;
        assert useCaseProvider != null;
        this.useCaseProvider = useCaseProvider;
        assert statusProvider != null;
        this.statusProvider = statusProvider;
    }

    public PayFlow create() {
        // Every provider is queried on each call, in constructor order. Providers that build new
        // objects therefore give each flow its own set of collaborators.
        return new PayFlow(paymentProvider.get(), paymentRepositoryProvider.get(), orderProvider.get(), confirmedCvvRepositoryProvider.get(), cvvTokenizerProvider.get(), useCaseProvider.get(), statusProvider.get());
    }

    /**
     * Static overload that stores the seven providers in a new factory.
     */
    public static Factory<PayFlow> create(
            Provider<ObservePaymentUseCase> paymentProvider,
            Provider<PaymentRepository> paymentRepositoryProvider,
            Provider<OrderRepository> orderProvider,
            Provider<ConfirmedCvvRepository> confirmedCvvRepositoryProvider,
            Provider<CvvTokenizer> cvvTokenizerProvider,
            Provider<ProvidePaymentRequestAttributesUseCase> useCaseProvider,
            Provider<PaymentErrorStatusResponseMapper> statusProvider) {
        return new PayFlowFactory(paymentProvider, paymentRepositoryProvider, orderProvider, confirmedCvvRepositoryProvider, cvvTokenizerProvider, useCaseProvider, statusProvider);
    }
}
