/*
 * Supplies a GetCurrentEmailUseCase each time get() is called. It asks the shared checkout module
 * to build one, passing it values just pulled from the ChosenEmailRepository and
 * IdentityRepository providers. get() and provideConfig() do the same work. The static create only
 * bundles the module and the providers into a factory.
 */
package com.solvarel.payment.checkout;

import com.solvarel.identity.IdentityRepository;
import com.solvarel.payment.checkout.config.GetCurrentEmailUseCase;
import com.solvarel.payment.checkout.email.ChosenEmailRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds GetCurrentEmailUseCase through the module from a ChosenEmailRepository and an IdentityRepository.
 */
public final class CheckoutConfigFactory implements Factory<GetCurrentEmailUseCase> {

    /**
     * Holds the real construction logic; this factory only forwards to its provides method.
     */
    private final CheckoutProvidesModule module;
    private final Provider<ChosenEmailRepository> chosenEmailRepositoryProvider;
    private final Provider<IdentityRepository> identityProvider;

    @Override
    public GetCurrentEmailUseCase get() {
        return provideConfig();
    }

    public CheckoutConfigFactory(
            CheckoutProvidesModule module,
            Provider<ChosenEmailRepository> chosenEmailRepositoryProvider, Provider<IdentityRepository> identityProvider) {
        // These asserts run only when assertions are enabled. When they are off, a null argument
        // is stored and fails later as a NullPointerException on the first get().
        assert module != null;
        this.module = module;
        assert chosenEmailRepositoryProvider != null;
        this.chosenEmailRepositoryProvider = chosenEmailRepositoryProvider;
        assert identityProvider != null;
        this.identityProvider = identityProvider;
    }

    public GetCurrentEmailUseCase provideConfig() {
        // Both providers are queried, left to right, before the module method runs. If the module
        // returns null, checkNotNull throws a NullPointerException with the message below instead
        // of passing null on.
        return Preconditions.checkNotNull(module.provideGetCurrentEmailUseCase(chosenEmailRepositoryProvider.get(), identityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static overload of create that builds the factory itself, not a use case.
     */
    public static Factory<GetCurrentEmailUseCase> create(
            CheckoutProvidesModule module,
            Provider<ChosenEmailRepository> chosenEmailRepositoryProvider, Provider<IdentityRepository> identityProvider) {
        return new CheckoutConfigFactory(module, chosenEmailRepositoryProvider, identityProvider);
    }
}
