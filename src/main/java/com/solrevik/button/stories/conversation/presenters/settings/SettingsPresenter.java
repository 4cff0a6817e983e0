/*
 * Contract between a conversation settings screen and its presenter. attach binds a context, a
 * conversation id and a view, the action methods start loads and service requests, and detach and
 * destroy end the binding. EMPTY is a do-nothing implementation whose getters return null and 0,
 * so it can sit in a presenter field until a real presenter is set.
 */
package com.solrevik.button.stories.conversation.presenters.settings;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.solrevik.button.MainActivity;
import com.solrevik.button.db.model.Conversation;
import com.solrevik.button.db.model.User;
import com.solrevik.button.stories.conversation.utils.LeaveChatManager;

import java.util.ArrayList;

public interface SettingsPresenter {
    SettingsPresenter EMPTY = new SettingsPresenter() {

        @Override
        public void removeAvatar() {

        }

        @Override
        public void loadConversation(long conversationId) {

        }

        @Override
        public void openAvatarEditor(Activity activity, Conversation conversation) {

        }

        @Override
        public void attach(Context context, long conversationId, SettingsView settingsView) {

        }

        @Override
        public void openUserProfile(Context context, User item) {

        }

        @Override
        public void showAvatarOptions(MainActivity activity) {

        }

        @Override
        public void showEditNameDialog(MainActivity activity, FragmentManager fragmentManager) {

        }

        @Override
        public void kickUser(User item) {

        }

        @Override
        public void leaveGroup(LeaveChatManager.LeaveChatListener listener) {

        }

        @Override
        public void convertAvatarFromFile(String filePath) {

        }

        @Override
        public void addUsers(ArrayList<String> seqIds) {

        }

        @Override
        public void setMuted(boolean isChecked, int mutePosition) {

        }

        @Override
        public void detach() {

        }

        @Override
        public void updateName(String name) {

        }

        @Override
        public Conversation getConversation() {
            // Callers of EMPTY get null here and must check before using the conversation.
            return null;
        }

        @Override
        public void destroy() {

        }

        @Override
        public long getConversationId() {
            // 0 is not a positive id, and ConversationSettingsPresenter loads nothing for a
            // conversation id of 0.
            return 0;
        }
    };

    void removeAvatar();

    void loadConversation(long conversationId);

    void openAvatarEditor(Activity activity, Conversation conversation);

    /**
     * ConversationSettingsPresenter needs this before any other call, since it stores the context
     * and creates the result receiver there.
     */
    void attach(Context context, long conversationId, SettingsView settingsView);

    void openUserProfile(Context context, User item);

    void showAvatarOptions(MainActivity activity);

    void showEditNameDialog(MainActivity activity, FragmentManager fragmentManager);

    void kickUser(User item);

    void leaveGroup(LeaveChatManager.LeaveChatListener listener);

    void convertAvatarFromFile(String filePath);

    void addUsers(ArrayList<String> seqIds);

    /**
     * In ConversationSettingsPresenter, mutePosition is sent unchanged as CONVERSATION_MUTE_EXP
     * and isChecked as CONVERSATION_MUTE.
     */
    void setMuted(boolean isChecked, int mutePosition);

    /**
     * In ConversationSettingsPresenter, detach only clears pending progress state, while destroy
     * also unregisters from the event bus and drops the view and subscriptions.
     */
    void detach();

    void updateName(String name);

    Conversation getConversation();

    void destroy();

    long getConversationId();
}
