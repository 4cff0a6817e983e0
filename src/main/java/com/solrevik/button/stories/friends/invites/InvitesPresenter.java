/*
 * Contract for an invite picker. attach binds a view and loads contacts, detach releases it, and
 * the selection maps each chosen contact to one phone number. preselectUser replaces the selection
 * with at most one contact.
 */
package com.solrevik.button.stories.friends.invites;

import android.content.Context;

import com.solrevik.button.db.model.Contact;

import java.util.Collection;

public interface InvitesPresenter {
    void attach(Context context, InvitesView view);

    void loadContacts();

    void detach();

    void preselectUser(Context context, Contact contact, String number);

    void addSelectedUser(Contact contact, String phone);

    void toggleUser(Contact contact);

    void toggleUserById(long id);

    Collection<String> getSelectedNames();

    Collection<Contact> getSelectedUsers();
}
