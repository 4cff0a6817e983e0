/*
 * Supplies SaveSuggestedOfficialAccountsUseCase to the dependency graph; like the suggested
 * collections factory, it takes only an M4PreviewsRepository provider and skips members injection.
 */
package com.solvarel.content.usecases.collections;

import com.solvarel.content.repositories.M4PreviewsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds SaveSuggestedOfficialAccountsUseCase and asks the provider for the previews repository on every call. No
 * instance is kept here.
 */
public final class SaveSuggestedOfficialAccountsUseCase_Factory implements Factory<SaveSuggestedOfficialAccountsUseCase> {
    private final Provider<M4PreviewsRepository> m4PreviewsRepoProvider;

    public SaveSuggestedOfficialAccountsUseCase_Factory(Provider<M4PreviewsRepository> m4PreviewsRepoProvider) {
        // The null check is an assert, so it is skipped unless JVM assertions are enabled.
        assert (m4PreviewsRepoProvider != null);
        this.m4PreviewsRepoProvider = m4PreviewsRepoProvider;
    }

    @Override
    public SaveSuggestedOfficialAccountsUseCase get() {
        // Every call builds a new use case; a failure inside the provider propagates to the caller
        // with nothing built.
        return new SaveSuggestedOfficialAccountsUseCase(this.m4PreviewsRepoProvider.get());
    }

    public static Factory<SaveSuggestedOfficialAccountsUseCase> create(Provider<M4PreviewsRepository> m4PreviewsRepoProvider) {
        return new SaveSuggestedOfficialAccountsUseCase_Factory(m4PreviewsRepoProvider);
    }
}
