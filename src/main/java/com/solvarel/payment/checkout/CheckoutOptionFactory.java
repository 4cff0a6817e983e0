/*
 * Supplies a GetCurrentOptionUseCase by delegating to the checkout module's
 * provideGetCurrentOptionUseCase. On every get() it passes a ChosenOptionRepository and a
 * PaymentOptionRepository just obtained from the providers.
 */
package com.solvarel.payment.checkout;

import com.solvarel.payment.option.PaymentOptionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CheckoutOptionFactory implements Factory<GetCurrentOptionUseCase> {

    /**
     * Holds the construction logic; the factory itself keeps no built objects.
     */
    private final CheckoutProvidesModule module;
    private final Provider<ChosenOptionRepository> chosenOptionRepositoryProvider;
    private final Provider<PaymentOptionRepository> optionProvider;

    @Override
    public GetCurrentOptionUseCase get() {
        return provideOption();
    }

    public CheckoutOptionFactory(
            CheckoutProvidesModule module,
            Provider<ChosenOptionRepository> chosenOptionRepositoryProvider,
            Provider<PaymentOptionRepository> optionProvider) {
        // Enforced only when assertions are enabled; otherwise a null provider fails at the first
        // get().
        assert module != null;
        this.module = module;
        assert chosenOptionRepositoryProvider != null;
        this.chosenOptionRepositoryProvider = chosenOptionRepositoryProvider;
        assert optionProvider != null;
        this.optionProvider = optionProvider;
    }

    public GetCurrentOptionUseCase provideOption() {
        // A null result from the module becomes a NullPointerException with the message below.
        return Preconditions.checkNotNull(module.provideGetCurrentOptionUseCase(chosenOptionRepositoryProvider.get(), optionProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static overload that creates the factory.
     */
    public static Factory<GetCurrentOptionUseCase> create(
            CheckoutProvidesModule module,
            Provider<ChosenOptionRepository> chosenOptionRepositoryProvider,
            Provider<PaymentOptionRepository> optionProvider) {
        return new CheckoutOptionFactory(module, chosenOptionRepositoryProvider, optionProvider);
    }
}
