package com.solvarel.payment.offer;

import com.solvarel.payment.checkout.pay.ObservePaymentUseCase;
import com.solvarel.payment.checkout.pay.PatchPaymentUseCase;
import com.solvarel.payment.option.PaymentOptionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a ThreeDSecureFinishedUseCase from the option repository and the patch and observe
 * payment use cases. A new one is made on every get().
 */
public final class OfferPriceFactory implements Factory<ThreeDSecureFinishedUseCase> {
    private final Provider<PaymentOptionRepository> optionProvider;
    private final Provider<PatchPaymentUseCase> payHandlerProvider;
    private final Provider<ObservePaymentUseCase> payDetailsProvider;

    /**
     * Null providers are caught here only when assertions are enabled.
     */
    public OfferPriceFactory(Provider<PaymentOptionRepository> optionProvider, Provider<PatchPaymentUseCase> payHandlerProvider, Provider<ObservePaymentUseCase> payDetailsProvider) {
        assert optionProvider != null;
        this.optionProvider = optionProvider;
        assert payHandlerProvider != null;
        this.payHandlerProvider = payHandlerProvider;
        assert payDetailsProvider != null;
        this.payDetailsProvider = payDetailsProvider;
    }

    @Override
    public ThreeDSecureFinishedUseCase get() {
        return createPrice();
    }

    public ThreeDSecureFinishedUseCase createPrice() {
        // Providers are asked in constructor order, and each call requests fresh dependencies.
        return new ThreeDSecureFinishedUseCase(
                optionProvider.get(),
                payHandlerProvider.get(),
                payDetailsProvider.get());
    }

    public static Factory<ThreeDSecureFinishedUseCase> factory(Provider<PaymentOptionRepository> optionProvider, Provider<PatchPaymentUseCase> payHandlerProvider, Provider<ObservePaymentUseCase> payDetailsProvider) {
        return new OfferPriceFactory(optionProvider, payHandlerProvider, payDetailsProvider);
    }
}
