/*
 * Supplies SaveSuggestedCollectionsUseCase to the dependency graph from one M4PreviewsRepository
 * provider held since construction, with no members injection.
 */
package com.solvarel.content.usecases.collections;

import com.solvarel.content.repositories.M4PreviewsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds SaveSuggestedCollectionsUseCase and asks the provider for the previews repository on every call. No
 * instance is kept here.
 */
public final class SaveSuggestedCollectionsUseCase_Factory implements Factory<SaveSuggestedCollectionsUseCase> {
    private final Provider<M4PreviewsRepository> m4PreviewsRepoProvider;

    public SaveSuggestedCollectionsUseCase_Factory(Provider<M4PreviewsRepository> m4PreviewsRepoProvider) {
        // Skipped unless JVM assertions are enabled.
        assert (m4PreviewsRepoProvider != null);
        this.m4PreviewsRepoProvider = m4PreviewsRepoProvider;
    }

    @Override
    public SaveSuggestedCollectionsUseCase get() {
        // Whether use cases from separate get() calls share one repository depends on the
        // provider's scope; a provider that hands out one repository makes them all share its
        // state.
        return new SaveSuggestedCollectionsUseCase(this.m4PreviewsRepoProvider.get());
    }

    public static Factory<SaveSuggestedCollectionsUseCase> create(Provider<M4PreviewsRepository> m4PreviewsRepoProvider) {
        return new SaveSuggestedCollectionsUseCase_Factory(m4PreviewsRepoProvider);
    }
}
