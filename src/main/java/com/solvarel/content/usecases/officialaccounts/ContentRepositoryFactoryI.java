/*
 * Builds a SaveFollowOfficialAccountUseCase for dependency injection each time one is requested,
 * wrapping an OfficialAccountsRepository taken from the injected provider at that moment.
 */
package com.solvarel.content.usecases.officialaccounts;

import com.solvarel.content.repositories.OfficialAccountsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentRepositoryFactoryI implements Factory {
    private final Provider<OfficialAccountsRepository> repositoryProvider;

    @Override
    public Object get() {
        return this.newInstance();
    }

    public ContentRepositoryFactoryI(Provider<OfficialAccountsRepository> repositoryProvider) {
        // This check runs only when the JVM has assertions enabled; otherwise a null provider is
        // stored and throws a NullPointerException at the first newInstance() call.
        assert (repositoryProvider != null);
        this.repositoryProvider = repositoryProvider;
    }

    public SaveFollowOfficialAccountUseCase newInstance() {
        return new SaveFollowOfficialAccountUseCase(this.repositoryProvider.get());
    }

    public static Factory<SaveFollowOfficialAccountUseCase> create(Provider<OfficialAccountsRepository> repositoryProvider) {
        return new ContentRepositoryFactoryI(repositoryProvider);
    }
}
