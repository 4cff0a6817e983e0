/*
 * Callbacks a settings presenter uses to update its screen: show and hide progress, deliver
 * conversation and member data, show a message by resource id or text, and refresh. EMPTY ignores
 * every call and is assigned when no screen is attached.
 */
package com.solrevik.button.stories.conversation.presenters.settings;

import android.util.Pair;

import com.solrevik.button.db.model.ChatMember;
import com.solrevik.button.db.model.Conversation;
import com.solrevik.button.db.model.Contact;

import java.util.List;

public interface SettingsView {
    SettingsView EMPTY = new SettingsView() {

        @Override public void showProgress(int progressResId) {
        }

        @Override
        public void showMembers(Pair<List<Contact>, List<ChatMember>> members) {

        }

        @Override
        public void showConversation(Conversation conversation) {

        }

        @Override public void hideProgress() {

        }

        @Override public void showMessageResId(int remoteError) {

        }

        @Override public void showMessage(String errorMessage) {

        }

        @Override
        public void refresh() {

        }

    };

    /**
     * May receive -1 as the id, which ConversationSettingsPresenter passes when kicking a member.
     */
    void showProgress(int progressResId);

    /**
     * In ConversationSettingsPresenter, the first list holds the current user first and then one
     * contact per member in the second list, so it is one entry longer.
     */
    void showMembers(Pair<List<Contact>, List<ChatMember>> members);

    void showConversation(Conversation conversation);

    void hideProgress();

    void showMessageResId(int remoteError);

    void showMessage(String errorMessage);

    void refresh();
}
