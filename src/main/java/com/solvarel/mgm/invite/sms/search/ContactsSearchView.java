/*
 * The view contract used by ContactsSearchBinder: a stream of search text, plus two functions that
 * subscribe to the result pairs and to the empty-state flag, each returning its Subscription.
 */
package com.solvarel.mgm.invite.sms.search;

import java.util.List;

import com.jaldatro.common.rx.util.MsisdnValidationPair;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

public interface ContactsSearchView {

    Observable<String> getSearchText();

    Func1<Observable<MsisdnValidationPair<List<SearchContact>, String>>, Subscription> getResultsAction();

    Func1<Observable<Boolean>, Subscription> getSelectionAction();

}
