/*
 * Supplies a CallEntityDao: the VeonDatabase from the provider goes to the CallsDbModule's
 * provideCallsDao, and a null answer is rejected.
 */
package com.solvarel.db;

import com.solvarel.db.calls.CallEntityDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ItemDaoFactory implements Factory {
    private final CallsDbModule module;
    private final Provider<VeonDatabase> databaseProvider;

    @Override
    public Object get() {
        return provide();
    }

    /**
     * Only stores the arguments; no database work happens until provide() is called.
     */
    public ItemDaoFactory(CallsDbModule module, Provider<VeonDatabase> databaseProvider) {
        assert module != null;
        this.module = module;
        assert databaseProvider != null;
        this.databaseProvider = databaseProvider;
    }

    public CallEntityDao provide() {
        // checkNotNull returns the DAO unchanged when it is non-null and throws with this message
        // otherwise.
        return Preconditions.checkNotNull(this.module.provideCallsDao(this.databaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CallEntityDao> create(CallsDbModule module, Provider<VeonDatabase> databaseProvider) {
        return new ItemDaoFactory(module, databaseProvider);
    }
}
