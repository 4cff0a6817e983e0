/*
 * Provides the ConsentDao on each get by fetching the encrypted database from its provider and
 * handing it to EncryptedDatabaseModule.provideConsentDao.
 */
package com.solvarel.encrypted;

import com.solvarel.encrypted.consent.ConsentDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConsentDaoFactory implements Factory {
    private final EncryptedDatabaseModule module;
    private final Provider<VeonEncryptedDatabase> databaseProvider;

    @Override
    public Object get() {
        return this.provideConsentDao();
    }

    public ConsentDaoFactory(EncryptedDatabaseModule module, Provider<VeonEncryptedDatabase> databaseProvider) {
        assert module != null;
        this.module = module;
        assert databaseProvider != null;
        this.databaseProvider = databaseProvider;
    }

    public ConsentDao provideConsentDao() {
        // checkNotNull throws a NullPointerException with the message below if the module returns
        // null, so get never yields null.
        return Preconditions.checkNotNull(this.module.provideConsentDao(this.databaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The module instance is passed through as is; only the database is resolved later, behind its
     * provider.
     */
    public static Factory<ConsentDao> create(EncryptedDatabaseModule module, Provider<VeonEncryptedDatabase> databaseProvider) {
        return new ConsentDaoFactory(module, databaseProvider);
    }
}
