/*
 * Creates a GetConsentsUseCaseImpl from a ConsentsManager and an IdentityRepository each time
 * get() is called; the static create() only wraps the constructor so callers can obtain the
 * factory through the Factory interface.
 */
package com.solvarel.onboarding.confirmnumber;

import com.solvarel.consents.ConsentsManager;
import com.solvarel.identity.IdentityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfirmNumberRepositoryFactory implements Factory<GetConsentsUseCaseImpl> {
    private final Provider<ConsentsManager> consentsProvider;
    private final Provider<IdentityRepository> identityProvider;

    public ConfirmNumberRepositoryFactory(Provider<ConsentsManager> consentsProvider, Provider<IdentityRepository> identityProvider) {
        assert consentsProvider != null;
        this.consentsProvider = consentsProvider;
        assert identityProvider != null;
        this.identityProvider = identityProvider;
    }

    @Override
    public GetConsentsUseCaseImpl get() {
        // Argument order is consents manager first, identity repository second, matching the order
        // in which the constructor takes the providers.
        return new GetConsentsUseCaseImpl(this.consentsProvider.get(), this.identityProvider.get());
    }

    public static Factory<GetConsentsUseCaseImpl> create(Provider<ConsentsManager> consentsProvider, Provider<IdentityRepository> identityProvider) {
        return new ConfirmNumberRepositoryFactory(consentsProvider, identityProvider);
    }
}
