/*
 * Wires a PayUseCase from six providers: the payment option repository, the confirmed CVV
 * repository, the current option use case, the use cases for paying with a new or a saved option,
 * and the routing state repository. get() forwards to createOptions(), which asks every provider
 * once and constructs the use case, so each call gives a new PayUseCase. Only the providers are
 * held between calls; no PayUseCase is cached here.
 */
package com.solvarel.payment.offer;

import com.solvarel.payment.checkout.ConfirmedCvvRepository;
import com.solvarel.payment.checkout.GetCurrentOptionUseCase;
import com.solvarel.payment.checkout.OrderRoutingStateRepository;
import com.solvarel.payment.checkout.pay.PayWithNewOptionUseCase;
import com.solvarel.payment.checkout.pay.PayWithSavedOptionUseCase;
import com.solvarel.payment.option.PaymentOptionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfferOptionsFactory implements Factory<PayUseCase> {
    /**
     * Supplies the PaymentOptionRepository that is passed first to the PayUseCase constructor.
     */
    private final Provider<PaymentOptionRepository> optionProvider;
    private final Provider<ConfirmedCvvRepository> confirmedCvvRepositoryProvider;
    /**
     * Supplies the GetCurrentOptionUseCase, the third constructor argument.
     */
    private final Provider<GetCurrentOptionUseCase> currentOptionProvider;
    private final Provider<PayWithNewOptionUseCase> payWithNewOptionUseCaseProvider;
    private final Provider<PayWithSavedOptionUseCase> payWithSavedOptionUseCaseProvider;
    private final Provider<OrderRoutingStateRepository> orderRoutingStateRepositoryProvider;

    public OfferOptionsFactory(Provider<PaymentOptionRepository> optionProvider, Provider<ConfirmedCvvRepository> confirmedCvvRepositoryProvider, Provider<GetCurrentOptionUseCase> currentOptionProvider, Provider<PayWithNewOptionUseCase> payWithNewOptionUseCaseProvider, Provider<PayWithSavedOptionUseCase> payWithSavedOptionUseCaseProvider, Provider<OrderRoutingStateRepository> orderRoutingStateRepositoryProvider) {
        // The six asserts guard against null providers only when assertions are enabled. With them
        // off, a null provider is stored silently, and createOptions() later throws a
        // NullPointerException on it.
        assert optionProvider != null;
        this.optionProvider = optionProvider;
        assert confirmedCvvRepositoryProvider != null;
        this.confirmedCvvRepositoryProvider = confirmedCvvRepositoryProvider;
        assert currentOptionProvider != null;
        this.currentOptionProvider = currentOptionProvider;
        assert payWithNewOptionUseCaseProvider != null;
        this.payWithNewOptionUseCaseProvider = payWithNewOptionUseCaseProvider;
        assert payWithSavedOptionUseCaseProvider != null;
        this.payWithSavedOptionUseCaseProvider = payWithSavedOptionUseCaseProvider;
        assert orderRoutingStateRepositoryProvider != null;
        this.orderRoutingStateRepositoryProvider = orderRoutingStateRepositoryProvider;
    }

    @Override
    public PayUseCase get() {
        return createOptions();
    }

    public PayUseCase createOptions() {
        // Arguments are evaluated top to bottom, so the providers are asked in this order. If one
        // throws, the providers after it are not asked and no PayUseCase is returned.
        return new PayUseCase(
                optionProvider.get(),
                confirmedCvvRepositoryProvider.get(),
                currentOptionProvider.get(),
                payWithNewOptionUseCaseProvider.get(),
                payWithSavedOptionUseCaseProvider.get(),
                orderRoutingStateRepositoryProvider.get());
    }

    public static Factory<PayUseCase> factory(Provider<PaymentOptionRepository> optionProvider, Provider<ConfirmedCvvRepository> confirmedCvvRepositoryProvider, Provider<GetCurrentOptionUseCase> currentOptionProvider, Provider<PayWithNewOptionUseCase> payWithNewOptionUseCaseProvider, Provider<PayWithSavedOptionUseCase> payWithSavedOptionUseCaseProvider, Provider<OrderRoutingStateRepository> orderRoutingStateRepositoryProvider) {
        return new OfferOptionsFactory(optionProvider, confirmedCvvRepositoryProvider, currentOptionProvider, payWithNewOptionUseCaseProvider, payWithSavedOptionUseCaseProvider, orderRoutingStateRepositoryProvider);
    }
}
