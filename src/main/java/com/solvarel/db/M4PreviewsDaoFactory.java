/*
 * Supplies an M4PreviewsDao: provide() takes a VeonDatabase from the provider and passes it to the
 * M4PreviewsDbModule, rejecting a null DAO.
 */
package com.solvarel.db;

import com.solvarel.db.m4.dao.M4PreviewsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class M4PreviewsDaoFactory implements Factory {
    private final M4PreviewsDbModule module;
    private final Provider<VeonDatabase> databaseProvider;

    @Override
    public Object get() {
        return provide();
    }

    public M4PreviewsDaoFactory(M4PreviewsDbModule module, Provider<VeonDatabase> databaseProvider) {
        // Assertions run only when enabled, so normal runs store a null module without complaint
        // and fail later in provide().
        assert module != null;
        this.module = module;
        assert databaseProvider != null;
        this.databaseProvider = databaseProvider;
    }

    public M4PreviewsDao provide() {
        return Preconditions.checkNotNull(this.module.provideM4PreviewsDao(this.databaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Returns the typed Factory view of a new instance.
     */
    public static Factory<M4PreviewsDao> create(M4PreviewsDbModule module, Provider<VeonDatabase> databaseProvider) {
        return new M4PreviewsDaoFactory(module, databaseProvider);
    }
}
