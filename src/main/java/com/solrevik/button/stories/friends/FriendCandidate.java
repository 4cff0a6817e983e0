/*
 * Pairs a contact with its list of phone label and number pairs, both required to be non-null.
 */
package com.solrevik.button.stories.friends;

import android.util.Pair;

import com.solrevik.button.db.model.Contact;
import com.solvarel.common.Preconditions;

import java.util.List;

public class FriendCandidate {
    private final Contact contact;
    private final List<Pair<String, String>> phoneEntries;

    public FriendCandidate(Contact contact, List<Pair<String, String>> phoneLabelAndNumbers) {
        Preconditions.requireNonNull(contact, "contact");
        Preconditions.requireNonNull(phoneLabelAndNumbers, "phoneLabelAndNumbers");

        this.contact = contact;
        // The list is stored as passed, so later changes by the caller show through.
        this.phoneEntries = phoneLabelAndNumbers;
    }
}
