/*
 * Fills the contactsService field of a SearchProvider from a Provider<ContactsService>; create()
 * only wraps the provider. Every injectMembers call fetches a value from the provider again, and a
 * null SearchProvider is refused with a NullPointerException rather than skipped.
 */
package com.solvarel.spotlight;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchProvider_MembersInjector implements MembersInjector<SearchProvider> {
    private final Provider<ContactsService> contactsServiceProvider;

    public SearchProvider_MembersInjector(Provider<ContactsService> contactsServiceProvider) {
        assert contactsServiceProvider != null;
        this.contactsServiceProvider = contactsServiceProvider;
    }

    public static MembersInjector<SearchProvider> create(Provider<ContactsService> contactsServiceProvider) {
        return new SearchProvider_MembersInjector(contactsServiceProvider);
    }

    @Override
    public void injectMembers(SearchProvider instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.contactsService = contactsServiceProvider.get();
    }
}
