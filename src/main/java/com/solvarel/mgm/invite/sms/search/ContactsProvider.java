/*
 * A source of contacts, emitted as lists through an RxJava Observable.
 */
package com.solvarel.mgm.invite.sms.search;

import java.util.List;

import rx.Observable;

public interface ContactsProvider {

    Observable<List<SearchContact>> loadContacts();
}
