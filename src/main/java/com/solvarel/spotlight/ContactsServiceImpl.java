/*
 * Implements ContactsService over a local user store. Both methods wait until subscription to
 * query, using Single.fromCallable. Each maps the rows into Contacts through EnrichedList.map and
 * returns them in a new HashSet. getAllContacts joins first and last name with a space, while
 * getContactsMatching takes the name from the search result unchanged. Neither sets a scheduler,
 * so the store is read on the subscribing thread, which for SearchProvider's blocking query is the
 * query thread.
 */
package com.solvarel.spotlight;

import android.content.Context;
import android.text.TextUtils;

import com.solrevik.button.db.model.User;
import com.solrevik.button.db.model.UserSearchResult;
import com.solrevik.button.db.model.callhistory.UserStore;
import com.solvarel.common.EnrichedList;
import com.solvarel.common.Preconditions;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import rx.Single;

public class ContactsServiceImpl implements ContactsService {

    private final Context context;

    public ContactsServiceImpl(Context context) {
        // The context is kept and passed to every store query, so it must be non-null.
        Preconditions.requireNonNull(context, "context");
        this.context = context;
    }

    @Override
    public Single<Set<Contact>> getAllContacts() {

        // Each subscription runs a fresh store query; nothing is cached between calls.
        return Single.fromCallable(new Callable() {
            @Override
            public Object call() {
                return loadAllContacts();
            }

            public Set<Contact> loadAllContacts() {
                // An empty store gives an empty set, not an error.
                List<User> users = UserStore.listMainContacts(context);

                EnrichedList<Contact> contacts = new EnrichedList<>(users)
                        .map(new rx.functions.Func1() {
                            @Override
                            public Object call(Object o) {
                                return toContact((User) o);
                            }

                            public Contact toContact(User user) {

                                // TextUtils.join appends each element as text. Example: "Ann" and
                                // "Lee" give "Ann Lee", and a null last name becomes the text null
                                // after the space.
                                String name = TextUtils.join(" ", new String[]{
                                        user.getFirstName(),
                                        user.getLastName()
                                });

                                return new Contact(user.getId(), name);
                            }
                        });

                // Two users mapping to equal fields still count as two entries, since Contact
                // relies on identity equality.
                return new HashSet<>(contacts);
            }
        });
    }

    @Override
    public Single<Set<Contact>> getContactsMatching(final String predicate) {

        // A null predicate throws at call time, before any Single exists, rather than on
        // subscription.
        Preconditions.requireNonNull(predicate, "predicate");

        return Single.fromCallable(new Callable() {
            @Override
            public Object call() {
                return loadMatchingContacts();
            }

            public Set<Contact> loadMatchingContacts() {
                List<UserSearchResult> users =
                        UserStore.searchUsers(context, predicate);

                EnrichedList<Contact> contacts = new EnrichedList<>(users)
                        .map(new rx.functions.Func1() {
                            @Override
                            public Object call(Object o) {
                                return toContact((UserSearchResult) o);
                            }

                            public Contact toContact(UserSearchResult result) {
                                // The name comes straight from the result; no first and last name
                                // joining happens here.
                                return new Contact(result.getId(), result.getName());
                            }
                        });

                return new HashSet<>(contacts);
            }
        });
    }
}
