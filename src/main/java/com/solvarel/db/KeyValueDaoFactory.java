/*
 * Supplies a KeyValueDao by handing the provider's VeonDatabase to the OtherDbModule's
 * provideKeyValueDao, throwing if it returns null.
 */
package com.solvarel.db;

import com.solvarel.db.keyvalue.KeyValueDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KeyValueDaoFactory implements Factory {
    private final OtherDbModule module;
    private final Provider<VeonDatabase> databaseProvider;

    @Override
    public Object get() {
        return provide();
    }

    public KeyValueDaoFactory(OtherDbModule module, Provider<VeonDatabase> databaseProvider) {
        // These asserts guard the constructor only under -ea; create() forwards its arguments here
        // unchecked.
        assert module != null;
        this.module = module;
        assert databaseProvider != null;
        this.databaseProvider = databaseProvider;
    }

    public KeyValueDao provide() {
        // Nothing is cached, so every call fetches the database and asks the module again.
        return Preconditions.checkNotNull(this.module.provideKeyValueDao(this.databaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<KeyValueDao> create(OtherDbModule module, Provider<VeonDatabase> databaseProvider) {
        return new KeyValueDaoFactory(module, databaseProvider);
    }
}
