/*
 * Creates a ConsentsPresenter around the GetConsentsUseCase returned by the provider, building a
 * new presenter on each get(); no members injector is run on the result.
 */
package com.solvarel.onboarding.confirmnumber;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConsentsUseCaseFactory implements Factory<ConsentsPresenter> {
    private final Provider<GetConsentsUseCase> useCaseProvider;

    public ConsentsUseCaseFactory(Provider<GetConsentsUseCase> useCaseProvider) {
        assert useCaseProvider != null;
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public ConsentsPresenter get() {
        return new ConsentsPresenter(this.useCaseProvider.get());
    }

    public static Factory<ConsentsPresenter> create(Provider<GetConsentsUseCase> useCaseProvider) {
        return new ConsentsUseCaseFactory(useCaseProvider);
    }
}
