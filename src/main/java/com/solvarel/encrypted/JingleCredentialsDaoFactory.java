/*
 * Provides the JingleCredentialsDao whenever get is called, by resolving the encrypted database
 * and passing it to EncryptedDatabaseModule.provideJingleCredentialsDao.
 */
package com.solvarel.encrypted;

import com.solvarel.encrypted.dao.JingleCredentialsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JingleCredentialsDaoFactory implements Factory {
    private final EncryptedDatabaseModule module;
    private final Provider<VeonEncryptedDatabase> databaseProvider;

    @Override
    public Object get() {
        return this.provideJingleCredentialsDao();
    }

    public JingleCredentialsDaoFactory(EncryptedDatabaseModule module, Provider<VeonEncryptedDatabase> databaseProvider) {
        assert module != null;

        this.module = module;
        assert databaseProvider != null;

        this.databaseProvider = databaseProvider;
    }

    public JingleCredentialsDao provideJingleCredentialsDao() {
        // Resolving the database provider inside this call defers it until the DAO is requested. A
        // null return from the module throws a NullPointerException instead of reaching callers.
        return Preconditions.checkNotNull(this.module.provideJingleCredentialsDao(this.databaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Both arguments must be non-null when assertions are enabled.
     */
    public static Factory<JingleCredentialsDao> create(EncryptedDatabaseModule module, Provider<VeonEncryptedDatabase> databaseProvider) {
        return new JingleCredentialsDaoFactory(module, databaseProvider);
    }
}
