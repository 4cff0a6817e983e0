/*
 * Supplies a ContactsDao by passing the provider's VeonDatabase to the ContactsDbModule's
 * provideContactsDao; a null result throws.
 */
package com.solvarel.db;

import com.solvarel.db.contacts.dao.ContactsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContactsDaoFactory implements Factory {
    private final ContactsDbModule module;
    private final Provider<VeonDatabase> databaseProvider;

    @Override
    public Object get() {
        return provide();
    }

    public ContactsDaoFactory(ContactsDbModule module, Provider<VeonDatabase> databaseProvider) {
        // With assertions disabled these checks vanish, leaving null arguments to fail at the
        // first provide() call.
        assert module != null;
        this.module = module;
        assert databaseProvider != null;
        this.databaseProvider = databaseProvider;
    }

    public ContactsDao provide() {
        // The provider is invoked each time, so the database is looked up per request, not once at
        // construction.
        return Preconditions.checkNotNull(this.module.provideContactsDao(this.databaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ContactsDao> create(ContactsDbModule module, Provider<VeonDatabase> databaseProvider) {
        return new ContactsDaoFactory(module, databaseProvider);
    }
}
