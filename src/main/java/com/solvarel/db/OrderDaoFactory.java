/*
 * Supplies a VcardDao by passing the VeonDatabase from the injected provider to the
 * ContactsDbModule's provideVCardDao, failing on null.
 */
package com.solvarel.db;

import com.solvarel.db.vcard.VcardDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrderDaoFactory implements Factory {
    private final ContactsDbModule module;
    private final Provider<VeonDatabase> databaseProvider;

    /**
     * Untyped Factory entry point; it simply delegates to provide().
     */
    @Override
    public Object get() {
        return provide();
    }

    public OrderDaoFactory(ContactsDbModule module, Provider<VeonDatabase> databaseProvider) {
        assert module != null;
        this.module = module;
        assert databaseProvider != null;
        this.databaseProvider = databaseProvider;
    }

    public VcardDao provide() {
        // The provider is asked for the database before the module runs, on every call; a null DAO
        // throws with this message.
        return Preconditions.checkNotNull(this.module.provideVCardDao(this.databaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<VcardDao> create(ContactsDbModule module, Provider<VeonDatabase> databaseProvider) {
        return new OrderDaoFactory(module, databaseProvider);
    }
}
