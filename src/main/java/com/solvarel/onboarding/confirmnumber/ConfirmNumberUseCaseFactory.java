/*
 * Assembles a ConfirmNumberInteractor out of five providers: identity repository, consents API
 * repository, router, RxJava scheduler and analytics holder. The constructor and create() take the
 * providers in one fixed order and get() passes their current values to the interactor in that
 * same order, so these three signatures have to change together. A fresh interactor is built on
 * every get() call, and no provider is read before then.
 */
package com.solvarel.onboarding.confirmnumber;

import com.solvarel.identity.IdentityRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class ConfirmNumberUseCaseFactory implements Factory<ConfirmNumberInteractor> {
    private final Provider<ConfirmNumberAnalyticsHolder> analyticsProvider;
    private final Provider<IdentityRepository> identityProvider;
    private final Provider<ConsentsApiRepository> consentsRepositoryProvider;
    private final Provider<ConfirmNumberRouter> routerProvider;
    private final Provider<Scheduler> schedulerProvider;

    /**
     * analyticsProvider comes last here even though it is declared first. Callers must follow this
     * parameter order.
     */
    public ConfirmNumberUseCaseFactory(Provider<IdentityRepository> identityProvider, Provider<ConsentsApiRepository> consentsRepositoryProvider, Provider<ConfirmNumberRouter> routerProvider, Provider<Scheduler> schedulerProvider, Provider<ConfirmNumberAnalyticsHolder> analyticsProvider) {
        // The asserts guard against null providers only when assertions are enabled at runtime;
        // otherwise a null provider is stored and fails with a NullPointerException when get()
        // calls it.
        assert identityProvider != null;
        this.identityProvider = identityProvider;
        assert consentsRepositoryProvider != null;
        this.consentsRepositoryProvider = consentsRepositoryProvider;
        assert routerProvider != null;
        this.routerProvider = routerProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public ConfirmNumberInteractor get() {
        // Argument order must match the ConfirmNumberInteractor constructor: identity, consents
        // repository, router, scheduler, then the analytics holder from analyticsProvider.
        return new ConfirmNumberInteractor(this.identityProvider.get(), this.consentsRepositoryProvider.get(), this.routerProvider.get(), this.schedulerProvider.get(), this.analyticsProvider.get());
    }

    /**
     * Static entry point taking the providers in the constructor's order; it does nothing beyond
     * constructing the factory.
     */
    public static Factory<ConfirmNumberInteractor> create(Provider<IdentityRepository> identityProvider, Provider<ConsentsApiRepository> consentsRepositoryProvider, Provider<ConfirmNumberRouter> routerProvider, Provider<Scheduler> schedulerProvider, Provider<ConfirmNumberAnalyticsHolder> analyticsProvider) {
        return new ConfirmNumberUseCaseFactory(identityProvider, consentsRepositoryProvider, routerProvider, schedulerProvider, analyticsProvider);
    }
}
