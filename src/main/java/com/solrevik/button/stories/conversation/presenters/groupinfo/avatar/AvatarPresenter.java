/*
 * Contract between a group-info avatar screen and its presenter: attach binds a context and view,
 * detach unbinds them, and the other calls start an upload, toggle editing, and show or clear a
 * conversation's avatar.
 */
package com.solrevik.button.stories.conversation.presenters.groupinfo.avatar;

import android.content.Context;
import android.content.Intent;

public interface AvatarPresenter {
    void attach(Context context, AvatarView view);

    void detach();

    void startUpload(Intent intent, long conversationId);

    void setAvatarEnabled(boolean enabled);

    void loadAvatar(long conversationId);

    void removeAvatar(long conversationId);

    /**
     * Null-object presenter whose every method does nothing, for places where a presenter
     * reference must not be null.
     */
    AvatarPresenter EMPTY = new AvatarPresenter() {
        @Override
        public void attach(Context context, AvatarView view) {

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
        public void loadAvatar(long conversationId) {

        }

        @Override
        public void removeAvatar(long conversationId) {

        }
    };

}
