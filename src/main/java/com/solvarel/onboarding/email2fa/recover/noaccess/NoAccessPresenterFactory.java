package com.solvarel.onboarding.email2fa.recover.noaccess;

import com.solvarel.logout.LocalLogoutUseCase;

import dagger.internal.Factory;
import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Implementation of the {@link Factory} interface dedicated to creating
 * instances of the {@link NoAccessToAccountInteractor} class
 */
public final class NoAccessPresenterFactory implements Factory<NoAccessToAccountInteractor> {
    /**
     * This factory yields NoAccessToAccountInteractor instances, which NoAccessFragmentFactory
     * passes into each new NoAccessToAccountPresenter.
     */
    private final Provider<LocalLogoutUseCase> localLogoutUseCase;
    private final Provider<Scheduler> schedulerProvider;

    /**
     * Instantiates a new instance of the {@link NoAccessPresenterFactory} class
     *
     * @param localLogoutUseCase    the provider of the {@link LocalLogoutUseCase} instance
     * @param schedulerProvider the provider of the {@link Scheduler} instance
     */
    public NoAccessPresenterFactory(Provider<LocalLogoutUseCase> localLogoutUseCase, Provider<Scheduler> schedulerProvider) {
        // These checks run only with assertions enabled; otherwise a null provider fails later in
        // get().
        assert localLogoutUseCase != null;
        this.localLogoutUseCase = localLogoutUseCase;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public NoAccessToAccountInteractor get() {
        // Each call creates a new interactor, with both dependencies fetched from their providers
        // at that moment.
        return new NoAccessToAccountInteractor(localLogoutUseCase.get(), schedulerProvider.get());
    }

    /**
     * Creates a new instance of the {@link NoAccessPresenterFactory} class
     *
     * @param localLogoutUseCase    the provider of the {@link LocalLogoutUseCase} instance
     * @param schedulerProvider the provider of the {@link Scheduler} instance
     * @return a new instance of the {@link NoAccessPresenterFactory} class
     */
    public static Factory<NoAccessToAccountInteractor> create(Provider<LocalLogoutUseCase> localLogoutUseCase,
                                                              Provider<Scheduler> schedulerProvider) {
        return new NoAccessPresenterFactory(localLogoutUseCase, schedulerProvider);
    }
}
