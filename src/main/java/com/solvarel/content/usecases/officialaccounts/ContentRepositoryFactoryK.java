/*
 * Supplies SaveOfficialAccountUseCase instances to dependency injection, each built around a
 * repository obtained from the injected provider at the time of the request.
 */
package com.solvarel.content.usecases.officialaccounts;

import com.solvarel.content.repositories.OfficialAccountsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentRepositoryFactoryK implements Factory {
    private final Provider<OfficialAccountsRepository> repositoryProvider;

    @Override
    public Object get() {
        return this.newInstance();
    }

    public ContentRepositoryFactoryK(Provider<OfficialAccountsRepository> repositoryProvider) {
        assert (repositoryProvider != null);
        this.repositoryProvider = repositoryProvider;
    }

    public SaveOfficialAccountUseCase newInstance() {
        // The provider is queried on every call, so whether two use cases share one repository
        // depends only on how that provider is scoped.
        return new SaveOfficialAccountUseCase(this.repositoryProvider.get());
    }

    public static Factory<SaveOfficialAccountUseCase> create(Provider<OfficialAccountsRepository> repositoryProvider) {
        return new ContentRepositoryFactoryK(repositoryProvider);
    }
}
