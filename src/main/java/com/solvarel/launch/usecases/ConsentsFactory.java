/*
 * Supplies UpgradeConsentsUseCase, the consents step that ConfigFactory passes into
 * UpgradeUseCase. It combines a ConsentsManager, a ConsentsRequiredProvider and a TokenRepository.
 * Each get() builds a new use case and asks the three providers once each, in that order.
 */
package com.solvarel.launch.usecases;

import com.solvarel.consents.ConsentsManager;
import com.solvarel.identity.token.TokenRepository;
import com.solvarel.launch.providers.ConsentsRequiredProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConsentsFactory implements Factory<UpgradeConsentsUseCase> {
    private final Provider<ConsentsManager> consentsManagerProvider;
    /**
     * get() here yields a ConsentsRequiredProvider object, which is passed whole into the use
     * case.
     */
    private final Provider<ConsentsRequiredProvider> consentsRequiredProvider;
    private final Provider<TokenRepository> tokenRepositoryProvider;

    public ConsentsFactory(Provider<ConsentsManager> consentsManagerProvider, Provider<ConsentsRequiredProvider> consentsRequiredProvider, Provider<TokenRepository> tokenRepositoryProvider) {
        // Checked only when assertions are enabled. With them off, a null provider surfaces as a
        // NullPointerException on the first get().
        assert consentsManagerProvider != null;
        this.consentsManagerProvider = consentsManagerProvider;
        assert consentsRequiredProvider != null;
        this.consentsRequiredProvider = consentsRequiredProvider;
        assert tokenRepositoryProvider != null;
        this.tokenRepositoryProvider = tokenRepositoryProvider;
    }

    public UpgradeConsentsUseCase createUpgradeConsentsUseCase() {
        return new UpgradeConsentsUseCase(this.consentsManagerProvider.get(), this.consentsRequiredProvider.get(), this.tokenRepositoryProvider.get());
    }

    public static Factory<UpgradeConsentsUseCase> create(Provider<ConsentsManager> consentsManagerProvider, Provider<ConsentsRequiredProvider> consentsRequiredProvider, Provider<TokenRepository> tokenRepositoryProvider) {
        return new ConsentsFactory(consentsManagerProvider, consentsRequiredProvider, tokenRepositoryProvider);
    }

    @Override
    public UpgradeConsentsUseCase get() {
        return createUpgradeConsentsUseCase();
    }
}
