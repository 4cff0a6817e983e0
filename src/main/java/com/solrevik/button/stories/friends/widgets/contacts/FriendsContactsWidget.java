/*
 * Turns the contacts from the invite search into their display names and hands them to the
 * inherited section builder, so the sections follow the list's order.
 */
package com.solrevik.button.stories.friends.widgets.contacts;

import android.content.Context;

import com.solrevik.button.stories.friends.widgets.model.FriendsListWidget;
import com.solvarel.mgm.invite.sms.search.SearchContact;

import java.util.ArrayList;
import java.util.List;

/**
 * The sections, by initial letter, of the contacts found by the invite search.
 */
public class FriendsContactsWidget extends FriendsListWidget {

    public void showContacts(Context context, List<SearchContact> contacts) {
        final List<String> names = new ArrayList<>();
        if (contacts != null) {
            for (SearchContact contact : contacts) {
                // A null contact still adds an entry, a null name that falls into the "#" section,
                // so each index keeps matching the list.
                names.add(contact != null ? contact.getDisplayName() : null);
            }
        }
        setNames(names);
    }
}
