/*
 * Produces ToggleFollowOfficialAccountUseCaseImpl objects for dependency injection by combining a
 * FollowRepositoryUseCase with a SaveFollowOfficialAccountUseCase, each fetched from its provider
 * when an instance is requested.
 */
package com.solvarel.content.usecases.officialaccounts;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FollowUseCaseFactory implements Factory {
    private final Provider<FollowRepositoryUseCase> sourceProvider;
    private final Provider<SaveFollowOfficialAccountUseCase> repositoryProvider;

    @Override
    public Object get() {
        return this.newInstance();
    }

    public FollowUseCaseFactory(Provider<FollowRepositoryUseCase> sourceProvider, Provider<SaveFollowOfficialAccountUseCase> repositoryProvider) {
        assert (sourceProvider != null);
        this.sourceProvider = sourceProvider;
        assert (repositoryProvider != null);
        this.repositoryProvider = repositoryProvider;
    }

    public ToggleFollowOfficialAccountUseCaseImpl newInstance() {
        // The source provider is queried before the repository provider, and the new object is
        // returned as is, with no members-injection step like the factories that hold a
        // MembersInjector.
        return new ToggleFollowOfficialAccountUseCaseImpl(this.sourceProvider.get(), this.repositoryProvider.get());
    }

    public static Factory<ToggleFollowOfficialAccountUseCaseImpl> create(Provider<FollowRepositoryUseCase> sourceProvider, Provider<SaveFollowOfficialAccountUseCase> repositoryProvider) {
        return new FollowUseCaseFactory(sourceProvider, repositoryProvider);
    }
}
