/*
 * Supplies a ContentsDao by passing the VeonDatabase from the injected provider to the module's
 * provideLocalContentsDao.
 */
package com.solvarel.db;

import com.solvarel.db.multimedia.dao.ContentsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CardTokenDaoFactory implements Factory {
    private final OfficialAccountsDbModule module;
    private final Provider<VeonDatabase> databaseProvider;

    /**
     * The raw Factory interface returns Object, so get() forwards to the typed provide().
     */
    @Override
    public Object get() {
        return provide();
    }

    public CardTokenDaoFactory(OfficialAccountsDbModule module, Provider<VeonDatabase> databaseProvider) {
        assert module != null;
        this.module = module;
        assert databaseProvider != null;
        this.databaseProvider = databaseProvider;
    }

    public ContentsDao provide() {
        // Preconditions.checkNotNull throws a NullPointerException carrying this message if the
        // module returns null, rather than letting null be injected.
        return Preconditions.checkNotNull(this.module.provideLocalContentsDao(this.databaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ContentsDao> create(OfficialAccountsDbModule module, Provider<VeonDatabase> databaseProvider) {
        return new CardTokenDaoFactory(module, databaseProvider);
    }
}
