/*
 * Creates a DatabaseCleaner for injection from a plain VeonDatabase and a VeonEncryptedDatabase,
 * reading both providers on each get(), so nothing is cached in this factory.
 */
package com.solvarel.logout;

import com.solvarel.db.VeonDatabase;
import com.solvarel.encrypted.VeonEncryptedDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogoutStorageFactory implements Factory<DatabaseCleaner> {
    private final Provider<VeonDatabase> databaseProvider;
    private final Provider<VeonEncryptedDatabase> encryptedDatabaseProvider;

    public LogoutStorageFactory(Provider<VeonDatabase> databaseProvider, Provider<VeonEncryptedDatabase> encryptedDatabaseProvider) {
        assert databaseProvider != null;
        this.databaseProvider = databaseProvider;
        assert encryptedDatabaseProvider != null;
        this.encryptedDatabaseProvider = encryptedDatabaseProvider;
    }

    @Override
    public DatabaseCleaner get() {
        // The plain database is passed first and the encrypted one second, the order the
        // DatabaseCleaner constructor takes them. The two types differ, so swapping them would not
        // compile.
        return new DatabaseCleaner(this.databaseProvider.get(), this.encryptedDatabaseProvider.get());
    }

    public static Factory<DatabaseCleaner> create(Provider<VeonDatabase> databaseProvider, Provider<VeonEncryptedDatabase> encryptedDatabaseProvider) {
        return new LogoutStorageFactory(databaseProvider, encryptedDatabaseProvider);
    }
}
