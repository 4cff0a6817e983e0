/*
 * Provides the TokenDao on each get call by resolving the encrypted database and passing it to the
 * module's provideTokenDao.
 */
package com.solvarel.encrypted;

import com.solvarel.encrypted.token.TokenDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TokenDaoFactory implements Factory {
    private final EncryptedDatabaseModule module;
    private final Provider<VeonEncryptedDatabase> databaseProvider;

    @Override
    public Object get() {
        return this.provideTokenDao();
    }

    public TokenDaoFactory(EncryptedDatabaseModule module, Provider<VeonEncryptedDatabase> databaseProvider) {
        assert module != null;

        this.module = module;
        assert databaseProvider != null;

        this.databaseProvider = databaseProvider;
    }

    public TokenDao provideTokenDao() {
        // Each call fetches the database and asks the module again; checkNotNull turns a null
        // result into a NullPointerException with the message given.
        return Preconditions.checkNotNull(this.module.provideTokenDao(this.databaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TokenDao> create(EncryptedDatabaseModule module, Provider<VeonEncryptedDatabase> databaseProvider) {
        return new TokenDaoFactory(module, databaseProvider);
    }
}
