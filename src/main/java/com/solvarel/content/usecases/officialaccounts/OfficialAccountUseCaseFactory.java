/*
 * Builds FetchOfficialAccountByIdUseCaseImpl objects for dependency injection. Each one pairs a
 * LoadOfficialAccountByIdUseCase with a SaveOfficialAccountUseCase, and both are taken from their
 * providers at request time.
 */
package com.solvarel.content.usecases.officialaccounts;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfficialAccountUseCaseFactory implements Factory {
    private final Provider<LoadOfficialAccountByIdUseCase> loadOfficialAccountByIdUseCaseProvider;
    private final Provider<SaveOfficialAccountUseCase> saveOfficialAccountUseCaseProvider;

    @Override
    public Object get() {
        return this.newInstance();
    }

    public OfficialAccountUseCaseFactory(Provider<LoadOfficialAccountByIdUseCase> loadOfficialAccountByIdUseCaseProvider, Provider<SaveOfficialAccountUseCase> saveOfficialAccountUseCaseProvider) {
        // Checked only when assertions are enabled; a null provider otherwise stays stored until
        // newInstance() dereferences it.
        assert (loadOfficialAccountByIdUseCaseProvider != null);
        this.loadOfficialAccountByIdUseCaseProvider = loadOfficialAccountByIdUseCaseProvider;
        assert (saveOfficialAccountUseCaseProvider != null);
        this.saveOfficialAccountUseCaseProvider = saveOfficialAccountUseCaseProvider;
    }

    public FetchOfficialAccountByIdUseCaseImpl newInstance() {
        // The load provider is queried before the save provider, and each call yields a new
        // FetchOfficialAccountByIdUseCaseImpl, though the use cases inside may be shared if their
        // providers are scoped.
        return new FetchOfficialAccountByIdUseCaseImpl(this.loadOfficialAccountByIdUseCaseProvider.get(), this.saveOfficialAccountUseCaseProvider.get());
    }

    public static Factory<FetchOfficialAccountByIdUseCaseImpl> create(Provider<LoadOfficialAccountByIdUseCase> loadOfficialAccountByIdUseCaseProvider, Provider<SaveOfficialAccountUseCase> saveOfficialAccountUseCaseProvider) {
        return new OfficialAccountUseCaseFactory(loadOfficialAccountByIdUseCaseProvider, saveOfficialAccountUseCaseProvider);
    }
}
