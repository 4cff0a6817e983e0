/*
 * Supplies IdentityDao instances on demand: get resolves the encrypted database from its provider
 * and asks EncryptedDatabaseModule.provideIdentityDao for the DAO.
 */
package com.solvarel.encrypted;

import com.solvarel.encrypted.identity.IdentityDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IdentityDaoFactory implements Factory {
    private final EncryptedDatabaseModule module;
    private final Provider<VeonEncryptedDatabase> databaseProvider;

    @Override
    public Object get() {
        return this.provideIdentityDao();
    }

    public IdentityDaoFactory(EncryptedDatabaseModule module, Provider<VeonEncryptedDatabase> databaseProvider) {
        assert module != null;

        this.module = module;
        assert databaseProvider != null;

        this.databaseProvider = databaseProvider;
    }

    public IdentityDao provideIdentityDao() {
        // The database is fetched on every call and nothing is cached here. A null DAO from the
        // module is rejected with a NullPointerException carrying the message shown.
        return Preconditions.checkNotNull(this.module.provideIdentityDao(this.databaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IdentityDao> create(EncryptedDatabaseModule module, Provider<VeonEncryptedDatabase> databaseProvider) {
        return new IdentityDaoFactory(module, databaseProvider);
    }
}
