/*
 * Provides the EndpointDao each time get runs, by resolving the encrypted database and passing it
 * to the module's provideEndpointDao.
 */
package com.solvarel.encrypted;

import com.solvarel.encrypted.endpoint.EndpointDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EndpointDaoFactory implements Factory {
    private final EncryptedDatabaseModule module;
    private final Provider<VeonEncryptedDatabase> databaseProvider;

    @Override
    public Object get() {
        return this.provideEndpointDao();
    }

    /**
     * The module is stored directly while the database stays behind its provider, so the database
     * is not resolved until a DAO is requested.
     */
    public EndpointDaoFactory(EncryptedDatabaseModule module, Provider<VeonEncryptedDatabase> databaseProvider) {
        assert module != null;

        this.module = module;
        assert databaseProvider != null;

        this.databaseProvider = databaseProvider;
    }

    public EndpointDao provideEndpointDao() {
        // If the module returns null, checkNotNull throws a NullPointerException carrying the
        // message shown, so callers never receive null.
        return Preconditions.checkNotNull(this.module.provideEndpointDao(this.databaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<EndpointDao> create(EncryptedDatabaseModule module, Provider<VeonEncryptedDatabase> databaseProvider) {
        return new EndpointDaoFactory(module, databaseProvider);
    }
}
