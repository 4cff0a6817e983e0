/*
 * Asynchronous source of contacts in which both queries return a Set of id and name pairs. Contact
 * is immutable but does not override equals or hashCode, so these sets deduplicate by object
 * identity, not by id.
 */
package com.solvarel.spotlight;

import java.util.Set;

import rx.Single;

public interface ContactsService {

    Single<Set<Contact>> getAllContacts();

    Single<Set<Contact>> getContactsMatching(String predicate);

    class Contact {

        private final long id;
        private final String name;

        public Contact(long id, String name) {
            this.id = id;
            this.name = name;
        }

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
