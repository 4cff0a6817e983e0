/*
 * Returns an Observable of contact lists for a query text, given the set of ids already selected.
 */
package com.solvarel.mgm.invite.sms.search;

import java.util.List;
import java.util.Set;

import rx.Observable;

public interface ContactsSearcher {

    Observable<List<SearchContact>> search(String query, Set<Long> selectedContacts);
}
