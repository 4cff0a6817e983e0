/*
 * Contract for a participants screen presenter: bind and unbind a view, pick a contact whose
 * numbers to show, set the chat id, and start loading members.
 */
package com.solrevik.button.stories.conversation.presenters.participants;

import android.content.Context;

import com.solrevik.button.db.model.Contact;

public interface ParticipantsPresenter {
    void attach(Context context, ParticipantsView view);

    void detach();

    void setSelectedUser(Contact contact);

    void setChatId(String id);

    void loadMembers();

    /**
     * Null-object presenter; each method does nothing.
     */
    ParticipantsPresenter EMPTY = new ParticipantsPresenter() {
        @Override
        public void attach(Context context, ParticipantsView view) {

        }

        @Override
        public void detach() {

        }

        @Override
        public void setSelectedUser(Contact contact) {

        }

        @Override
        public void setChatId(String id) {

        }

        @Override
        public void loadMembers() {

        }
    };

}
