/*
 * Contract for the presenter behind setting a conversation's avatar. It matches the group-info
 * avatar presenter and adds isEnabled, which reads back the flag given to setAvatarEnabled.
 */
package com.solrevik.button.stories.conversation.presenters.setconversationavatar.avatar;

import android.content.Context;
import android.content.Intent;

public interface ConversationAvatarPresenter {
    void attach(Context context, ConversationAvatarView view);

    void detach();

    /**
     * The implementation adds its result receiver and the conversation id to the given intent
     * before starting it as a service.
     */
    void startUpload(Intent intent, long conversationId);

    void setAvatarEnabled(boolean enabled);

    boolean isEnabled();

    void loadAvatar(long conversationId);

    void removeAvatar(long conversationId);

    /**
     * Null-object presenter: every call does nothing and isEnabled reports false.
     */
    ConversationAvatarPresenter EMPTY = new ConversationAvatarPresenter() {
        @Override
        public void attach(Context context, ConversationAvatarView view) {

        }

        @Override
        public void detach() {

        }

        @Override
        public void startUpload(Intent intent, long conversationId) {

        }

        @Override
        public void setAvatarEnabled(boolean enabled) {

        }

        @Override
        public boolean isEnabled() {
            return false;
        }

        @Override
        public void loadAvatar(long conversationId) {

        }

        @Override
        public void removeAvatar(long conversationId) {

        }
    };

}
