/*
 * Creates ThreeDSecureFinishedUseCase objects from a payment option repository, a patch payment
 * use case and an observe payment use case. get() forwards to createPrice(), which asks each
 * provider once per call, so nothing is cached between requests.
 */
package com.solvarel.payment.offer;

import com.solvarel.payment.checkout.pay.ObservePaymentUseCase;
import com.solvarel.payment.checkout.pay.PatchPaymentUseCase;
import com.solvarel.payment.option.PaymentOptionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfferPriceFactory implements Factory<ThreeDSecureFinishedUseCase> {
    private final Provider<PaymentOptionRepository> optionProvider;
    private final Provider<PatchPaymentUseCase> patchPaymentUseCaseProvider;
    private final Provider<ObservePaymentUseCase> observePaymentUseCaseProvider;

    public OfferPriceFactory(Provider<PaymentOptionRepository> optionProvider, Provider<PatchPaymentUseCase> patchPaymentUseCaseProvider, Provider<ObservePaymentUseCase> observePaymentUseCaseProvider) {
        // These asserts only check for null when the runtime has assertions enabled.
        assert optionProvider != null;
        this.optionProvider = optionProvider;
        assert patchPaymentUseCaseProvider != null;
        this.patchPaymentUseCaseProvider = patchPaymentUseCaseProvider;
        assert observePaymentUseCaseProvider != null;
        this.observePaymentUseCaseProvider = observePaymentUseCaseProvider;
    }

    @Override
    public ThreeDSecureFinishedUseCase get() {
        return createPrice();
    }

    public ThreeDSecureFinishedUseCase createPrice() {
        // Arguments go in the order option repository, patch, observe, matching the constructor,
        // and the providers are asked in that same order.
        return new ThreeDSecureFinishedUseCase(
                optionProvider.get(),
                patchPaymentUseCaseProvider.get(),
                observePaymentUseCaseProvider.get());
    }

    /**
     * Each call makes a new factory holding the three given providers.
     */
    public static Factory<ThreeDSecureFinishedUseCase> factory(Provider<PaymentOptionRepository> optionProvider, Provider<PatchPaymentUseCase> patchPaymentUseCaseProvider, Provider<ObservePaymentUseCase> observePaymentUseCaseProvider) {
        return new OfferPriceFactory(optionProvider, patchPaymentUseCaseProvider, observePaymentUseCaseProvider);
    }
}
