package com.solvarel.spotlight;

import rx.Observable;

/**
 * The on-device search index as NetworkService keeps it in step: indexChanges() emits the
 * contact sets to index, and indexOperator() writes each emitted set to the index (composed onto
 * indexChanges() with .compose). Fully indexing or emptying the index goes through Indexer.
 */
public interface SpotlightIndexer extends Indexer {

    Observable<Object> indexChanges();

    Observable.Transformer<Object, Object> indexOperator();
}
