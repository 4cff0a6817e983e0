/*
 * Supplies a MultimediaMessageDao, created by the OfficialAccountsDbModule's provideCollectionsDao
 * from the VeonDatabase given by the injected provider.
 */
package com.solvarel.db;

import com.solvarel.db.multimedia.dao.MultimediaMessageDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SyncDaoFactory implements Factory {
    private final OfficialAccountsDbModule module;
    private final Provider<VeonDatabase> databaseProvider;

    @Override
    public Object get() {
        return provide();
    }

    public SyncDaoFactory(OfficialAccountsDbModule module, Provider<VeonDatabase> databaseProvider) {
        // Under -ea these asserts stop a null module or provider at construction; without it they
        // are skipped entirely.
        assert module != null;
        this.module = module;
        assert databaseProvider != null;
        this.databaseProvider = databaseProvider;
    }

    public MultimediaMessageDao provide() {
        // A null return from the module is turned into a NullPointerException here, so injection
        // never passes null on.
        return Preconditions.checkNotNull(this.module.provideCollectionsDao(this.databaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MultimediaMessageDao> create(OfficialAccountsDbModule module, Provider<VeonDatabase> databaseProvider) {
        return new SyncDaoFactory(module, databaseProvider);
    }
}
