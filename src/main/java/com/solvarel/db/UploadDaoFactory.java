/*
 * Supplies an UploadDao: the OtherDbModule's provideUploadDao receives the VeonDatabase from the
 * injected provider, and a null result throws.
 */
package com.solvarel.db;

import com.solvarel.db.upload.UploadDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UploadDaoFactory implements Factory {
    private final OtherDbModule module;
    private final Provider<VeonDatabase> databaseProvider;

    @Override
    public Object get() {
        return provide();
    }

    /**
     * Only stores its two collaborators; assertions, if enabled, reject null for either.
     */
    public UploadDaoFactory(OtherDbModule module, Provider<VeonDatabase> databaseProvider) {
        assert module != null;
        this.module = module;
        assert databaseProvider != null;
        this.databaseProvider = databaseProvider;
    }

    public UploadDao provide() {
        // checkNotNull passes a non-null DAO through and otherwise throws a NullPointerException
        // with this message.
        return Preconditions.checkNotNull(this.module.provideUploadDao(this.databaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UploadDao> create(OtherDbModule module, Provider<VeonDatabase> databaseProvider) {
        return new UploadDaoFactory(module, databaseProvider);
    }
}
