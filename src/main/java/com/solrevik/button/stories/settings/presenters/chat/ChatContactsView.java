/*
 * Display contract driven by the contacts presenter: it passes each loaded list and then asks for
 * a refresh, and EMPTY ignores both calls.
 */
package com.solrevik.button.stories.settings.presenters.chat;

import com.solrevik.button.db.model.Contact;

import java.util.List;

public interface ChatContactsView {

    ChatContactsView EMPTY = new ChatContactsView() {
        @Override
        public void refresh() {

        }

        @Override
        public void showContacts(List<Contact> contacts) {

        }
    };

    void refresh();

    void showContacts(List<Contact> contacts);
}
