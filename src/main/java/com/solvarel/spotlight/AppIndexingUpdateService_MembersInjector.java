/*
 * Sets the indexer field of an AppIndexingUpdateService. Each injectMembers call asks the Provider
 * again, so whether services share one Indexer depends on that provider. A null service throws
 * NullPointerException before the provider is used.
 */
package com.solvarel.spotlight;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppIndexingUpdateService_MembersInjector implements MembersInjector<AppIndexingUpdateService> {
    private final Provider<Indexer> indexerProvider;

    public AppIndexingUpdateService_MembersInjector(Provider<Indexer> indexerProvider) {
        assert indexerProvider != null;
        this.indexerProvider = indexerProvider;
    }

    public static MembersInjector<AppIndexingUpdateService> create(Provider<Indexer> indexerProvider) {
        return new AppIndexingUpdateService_MembersInjector(indexerProvider);
    }

    @Override
    public void injectMembers(AppIndexingUpdateService instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.indexer = indexerProvider.get();
    }
}
