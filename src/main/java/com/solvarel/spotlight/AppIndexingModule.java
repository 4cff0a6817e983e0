/*
 * Holds the ContactsService given at construction and exposes it. provideIndexer builds a new
 * AppIndexer on each call, using a fixed URL format whose last path segment is the contact id.
 */
package com.solvarel.spotlight;

import com.solvarel.common.Preconditions;

public class AppIndexingModule {

    private final ContactsService contactsService;

    public AppIndexingModule(ContactsService contactsService) {
        // A null service fails here, at module creation, rather than when an indexer is first
        // used.
        Preconditions.requireNonNull(contactsService, "contactsIndexerService");

        this.contactsService = contactsService;
    }

    ContactsService getContactsService() {
        return contactsService;
    }

    Indexer provideIndexer() {
        return new AppIndexer("https://spotlight.example/newstylespotlight/%d", contactsService);
    }
}
