/*
 * Supplies the ContactsService by calling AppIndexingModule.getContactsService() on every get(),
 * holding no instance of its own. create() is the static way to build it, and a null from the
 * module throws in Preconditions.checkNotNull.
 */
package com.solvarel.spotlight;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppIndexingModule_ProvideSearchSuggestionsRepositoryFactory implements Factory<ContactsService> {
    private final AppIndexingModule module;

    public AppIndexingModule_ProvideSearchSuggestionsRepositoryFactory(AppIndexingModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ContactsService get() {
        return Preconditions.checkNotNull(module.getContactsService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ContactsService> create(AppIndexingModule module) {
        return new AppIndexingModule_ProvideSearchSuggestionsRepositoryFactory(module);
    }
}
