package com.solvarel.payment.offer;

import com.solvarel.payment.checkout.ConfirmedCvvRepository;
import com.solvarel.payment.checkout.GetCurrentOptionUseCase;
import com.solvarel.payment.checkout.OrderRoutingStateRepository;
import com.solvarel.payment.checkout.pay.PayWithNewOptionUseCase;
import com.solvarel.payment.checkout.pay.PayWithSavedOptionUseCase;
import com.solvarel.payment.option.PaymentOptionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies PayUseCase, the type OfferPresenterFactory requires. It wires the option repository,
 * the confirmed CVV repository, the current-option lookup, the new-option and saved-option pay use
 * cases, and routing state.
 */
public final class OfferOptionsFactory implements Factory<PayUseCase> {
    private final Provider<PaymentOptionRepository> optionProvider;
    private final Provider<ConfirmedCvvRepository> checkoutProvider;
    private final Provider<GetCurrentOptionUseCase> currentOptionProvider;
    private final Provider<PayWithNewOptionUseCase> newOptionPayProvider;
    private final Provider<PayWithSavedOptionUseCase> savedOptionPayProvider;
    private final Provider<OrderRoutingStateRepository> checkoutServiceProvider;

    /**
     * Each assert checks its provider only when JVM assertions are enabled. Without them, nulls
     * are stored and fail at the first get().
     */
    public OfferOptionsFactory(Provider<PaymentOptionRepository> optionProvider, Provider<ConfirmedCvvRepository> checkoutProvider, Provider<GetCurrentOptionUseCase> currentOptionProvider, Provider<PayWithNewOptionUseCase> newOptionPayProvider, Provider<PayWithSavedOptionUseCase> savedOptionPayProvider, Provider<OrderRoutingStateRepository> checkoutServiceProvider) {
        assert optionProvider != null;
        this.optionProvider = optionProvider;
        assert checkoutProvider != null;
        this.checkoutProvider = checkoutProvider;
        assert currentOptionProvider != null;
        this.currentOptionProvider = currentOptionProvider;
        assert newOptionPayProvider != null;
        this.newOptionPayProvider = newOptionPayProvider;
        assert savedOptionPayProvider != null;
        this.savedOptionPayProvider = savedOptionPayProvider;
        assert checkoutServiceProvider != null;
        this.checkoutServiceProvider = checkoutServiceProvider;
    }

    @Override
    public PayUseCase get() {
        return createOptions();
    }

    public PayUseCase createOptions() {
        // All six providers are queried on each call, so each PayUseCase gets whatever instances
        // their bindings return at that time. Argument order must match the constructor.
        return new PayUseCase(
                optionProvider.get(),
                checkoutProvider.get(),
                currentOptionProvider.get(),
                newOptionPayProvider.get(),
                savedOptionPayProvider.get(),
                checkoutServiceProvider.get());
    }

    public static Factory<PayUseCase> factory(Provider<PaymentOptionRepository> optionProvider, Provider<ConfirmedCvvRepository> checkoutProvider, Provider<GetCurrentOptionUseCase> currentOptionProvider, Provider<PayWithNewOptionUseCase> newOptionPayProvider, Provider<PayWithSavedOptionUseCase> savedOptionPayProvider, Provider<OrderRoutingStateRepository> checkoutServiceProvider) {
        return new OfferOptionsFactory(optionProvider, checkoutProvider, currentOptionProvider, newOptionPayProvider, savedOptionPayProvider, checkoutServiceProvider);
    }
}
