/*
 * Supplies a BaseDao by giving the provider's VeonDatabase to the OfficialAccountsDbModule's
 * provideLocalOfficialAccountsDao and rejecting null.
 */
package com.solvarel.db;

import com.solvarel.db.multimedia.dao.BaseDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SyncEntryDaoFactory implements Factory {
    private final OfficialAccountsDbModule module;
    private final Provider<VeonDatabase> databaseProvider;

    /**
     * Required by the raw Factory type; returns the same object provide() would.
     */
    @Override
    public Object get() {
        return provide();
    }

    public SyncEntryDaoFactory(OfficialAccountsDbModule module, Provider<VeonDatabase> databaseProvider) {
        assert module != null;
        this.module = module;
        assert databaseProvider != null;
        this.databaseProvider = databaseProvider;
    }

    public BaseDao provide() {
        // Each call fetches the database and asks the module again; any reuse of instances is up
        // to the provider and the module.
        return Preconditions.checkNotNull(this.module.provideLocalOfficialAccountsDao(this.databaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<BaseDao> create(OfficialAccountsDbModule module, Provider<VeonDatabase> databaseProvider) {
        return new SyncEntryDaoFactory(module, databaseProvider);
    }
}
