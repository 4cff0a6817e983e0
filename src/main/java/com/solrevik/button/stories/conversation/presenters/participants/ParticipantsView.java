/*
 * Screen-side callbacks for participants: the member list, a selected contact's (type, number)
 * pairs with its id and two text values, and progress.
 */
package com.solrevik.button.stories.conversation.presenters.participants;

import android.util.Pair;

import com.solrevik.button.db.model.Contact;

import java.util.List;

public interface ParticipantsView {

    void showMembers(List<Contact> members);

    void showSelectedUser(List<Pair<String, String>> participants, long contactId, String userFirstName, String userStatus);

    void showProgress();

    void hideProgress();

    /**
     * No-op view the presenter installs on detach, so late results are discarded.
     */
    ParticipantsView EMPTY = new ParticipantsView() {
        @Override
        public void showMembers(List<Contact> members) {

        }

        @Override
        public void showSelectedUser(List<Pair<String, String>> participants, long contactId, String userFirstName, String userStatus) {

        }

        @Override
        public void showProgress() {

        }

        @Override
        public void hideProgress() {

        }
    };
}
