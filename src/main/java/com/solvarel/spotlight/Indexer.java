package com.solvarel.spotlight;

import rx.Completable;

/**
 * Keeps the on-device search index of contacts: fills it with every contact or empties it.
 */
public interface Indexer {

    Completable indexAllContacts();

    Completable removeAllContacts();
}
