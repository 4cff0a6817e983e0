/*
 * Wires a ContactsSearchView to a ContactsSearcher. Each search text starts a fresh search over
 * the stored selected ids, and each result list is paired with its query. One shared stream feeds
 * two consumers: the view's results action gets the pairs, and the selection action gets an
 * empty-state flag derived from them. bind returns a single composite subscription that owns both,
 * so unsubscribing it stops the search.
 */
package com.solvarel.mgm.invite.sms.search;

import com.solvarel.common.rx.operators.RxOperators;
import com.jaldatro.common.logging.Logger;
import com.solvarel.common.Preconditions;
import com.jaldatro.common.rx.util.MsisdnValidationPair;

import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

final class ContactsSearchBinder {

    private final Set<Long> selectedIds;
    private final ContactsSearcher searcher;

    ContactsSearchBinder(final ContactsSearcher searcher, final Set<Long> selectedIds) {
        this.searcher = Preconditions.requireNonNull(searcher);
        this.selectedIds = Preconditions.requireNonNull(selectedIds);
    }

    Subscription bind(final ContactsSearchView view) {
        Preconditions.requireNonNull(view);

        final CompositeSubscription subscriptions = new CompositeSubscription();

        // switchMap drops the previous query's search when new text arrives, so only results for
        // the latest text are delivered. share lets both consumers use one upstream search instead
        // of running it twice.
        final Observable<MsisdnValidationPair<List<SearchContact>, String>> searchResults = view.getSearchText()
                .subscribeOn(AndroidSchedulers.mainThread())
                .switchMap(this::searchContacts)
                .subscribeOn(Schedulers.io())
                .doOnError((Action1<Throwable>) Logger::logError)
                .share();

        final Observable<Boolean> isEmptyState = searchResults.map(ContactsSearchBinder::isEmptyResult);

        final Subscription resultsSubscription = RxOperators.transform(searchResults, view.getResultsAction());
        final Subscription emptyStateSubscription = RxOperators.transform(isEmptyState, view.getSelectionAction());
        subscriptions.addAll(resultsSubscription, emptyStateSubscription);
        return subscriptions;
    }

    private Observable<MsisdnValidationPair<List<SearchContact>, String>> searchContacts(final String query) {
        return Observable.zip(
                searcher.search(query, selectedIds),
                Observable.just(query),
                MsisdnValidationPair::new
        );
    }

    private static Boolean isEmptyResult(final MsisdnValidationPair pair) {
        // This is true only when nothing matched and the query is empty. For example, an empty
        // list for the query "ab" gives false.
        return ((List) pair.first).isEmpty() && ((String) pair.second).isEmpty();
    }
}
