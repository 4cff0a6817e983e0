/*
 * A ContactsSearcher backed by ContactQueries. Each list emitted for a name query is mapped into
 * SearchContact items that carry the id, the name, whether the id is in the selected set, and
 * whether ChatDao reports chat as available.
 */
package com.solvarel.mgm.invite.sms.search;

import android.content.Context;

import com.solrevik.button.db.model.Contact;
import com.solrevik.button.db.model.callhistory.ChatDao;
import com.solrevik.button.db.model.callhistory.ContactQueries;
import com.solvarel.common.Preconditions;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import rx.Observable;

public class DbContactsSearcher implements ContactsSearcher {

    private final Context context;

    public DbContactsSearcher(final Context context) {
        this.context = Preconditions.requireNonNull(context);
    }

    @Override
    public Observable<List<SearchContact>> search(final String query, final Set<Long> selectedContacts) {
        return ContactQueries.observeContactsByName(context, query)
                .map(contacts -> toContactItems(selectedContacts, contacts));
    }

    /**
     * The result keeps the query's order and size, and each element is cast to Contact inside the
     * loop.
     */
    private static List toContactItems(final Set selectedContacts,
            final List contacts) {
        final List<SearchContact> list = new ArrayList<>(contacts.size());
        for (final Contact contact : (List<Contact>) contacts) {
            final Long id = contact.getId();
            final boolean chatAvailable = ChatDao.isChatAvailable(contact);
            // Selection is decided by whether the contact's Long id is contained in the given set.
            list.add(new SearchContact(id, contact.getName(), selectedContacts.contains(id), chatAvailable));
        }
        return list;
    }
}
