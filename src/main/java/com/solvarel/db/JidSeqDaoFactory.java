/*
 * Supplies a JidSeqDao, built by the ContactsDbModule's provideJidSeqDao from the VeonDatabase
 * returned by the injected provider.
 */
package com.solvarel.db;

import com.solvarel.db.contacts.dao.JidSeqDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JidSeqDaoFactory implements Factory {
    private final ContactsDbModule module;
    private final Provider<VeonDatabase> databaseProvider;

    /**
     * get() exists for the raw Factory type and returns whatever provide() builds.
     */
    @Override
    public Object get() {
        return provide();
    }

    public JidSeqDaoFactory(ContactsDbModule module, Provider<VeonDatabase> databaseProvider) {
        assert module != null;
        this.module = module;
        assert databaseProvider != null;
        this.databaseProvider = databaseProvider;
    }

    public JidSeqDao provide() {
        // If the module yields null, a NullPointerException with this message replaces it, so
        // callers never receive null.
        return Preconditions.checkNotNull(this.module.provideJidSeqDao(this.databaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<JidSeqDao> create(ContactsDbModule module, Provider<VeonDatabase> databaseProvider) {
        return new JidSeqDaoFactory(module, databaseProvider);
    }
}
