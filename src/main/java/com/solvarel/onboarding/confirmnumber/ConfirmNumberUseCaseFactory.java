package com.solvarel.onboarding.confirmnumber;

import com.solvarel.identity.IdentityRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Builds a new ConfirmNumberInteractor on every get(), pulling one value from each of its five
 * providers.
 */
public final class ConfirmNumberUseCaseFactory implements Factory<ConfirmNumberInteractor> {
    private final Provider<ConfirmNumberAnalyticsHolder> configProvider;
    private final Provider<IdentityRepository> identityProvider;
    private final Provider<ConsentsApiRepository> consentsRepositoryProvider;
    private final Provider<ConfirmNumberRouter> routerProvider;
    private final Provider<Scheduler> schedulerProvider;

    /**
     * configProvider comes last here even though it is declared first. Callers must follow this
     * parameter order.
     */
    public ConfirmNumberUseCaseFactory(Provider<IdentityRepository> identityProvider, Provider<ConsentsApiRepository> consentsRepositoryProvider, Provider<ConfirmNumberRouter> routerProvider, Provider<Scheduler> schedulerProvider, Provider<ConfirmNumberAnalyticsHolder> configProvider) {
        assert identityProvider != null;
        this.identityProvider = identityProvider;
        assert consentsRepositoryProvider != null;
        this.consentsRepositoryProvider = consentsRepositoryProvider;
        assert routerProvider != null;
        this.routerProvider = routerProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
        assert configProvider != null;
        this.configProvider = configProvider;
    }

    @Override
    public ConfirmNumberInteractor get() {
        // Argument order must match the ConfirmNumberInteractor constructor: identity, consents
        // repository, router, y, then the analytics holder from configProvider.
        return new ConfirmNumberInteractor(this.identityProvider.get(), this.consentsRepositoryProvider.get(), this.routerProvider.get(), this.schedulerProvider.get(), this.configProvider.get());
    }

    public static Factory<ConfirmNumberInteractor> create(Provider<IdentityRepository> identityProvider, Provider<ConsentsApiRepository> consentsRepositoryProvider, Provider<ConfirmNumberRouter> routerProvider, Provider<Scheduler> schedulerProvider, Provider<ConfirmNumberAnalyticsHolder> configProvider) {
        return new ConfirmNumberUseCaseFactory(identityProvider, consentsRepositoryProvider, routerProvider, schedulerProvider, configProvider);
    }
}
