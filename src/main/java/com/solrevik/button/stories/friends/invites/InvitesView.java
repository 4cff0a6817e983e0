/*
 * Screen side of the invites picker. A phone choice must come back through the presenter's
 * addSelectedUser, and selection changes arrive as showSelection plus done and empty state
 * updates.
 */
package com.solrevik.button.stories.friends.invites;

import com.solrevik.button.db.model.Contact;
import com.solrevik.button.db.model.ContactDetail;

import java.util.List;
import java.util.Set;

public interface InvitesView {

    void showContacts(List<Contact> contacts);

    void showPhoneChoice(Contact contact, List<ContactDetail> phones);

    void showSelection(Set<Contact> contacts);

    void onUserSelected(Contact contact);

    void onUserDeselected(Contact contact);

    void setDoneEnabled(boolean enabled);

    void setEmptyVisible(boolean visible);
}
