/*
 * Callbacks the avatar presenter makes on a screen: showing the avatar, progress, errors given as
 * string resource ids, completion, and whether editing is enabled.
 */
package com.solrevik.button.stories.conversation.presenters.groupinfo.avatar;

import com.solrevik.button.db.model.Conversation;

public interface AvatarView {
    void showAvatar(Conversation conversation);

    void showProgress();

    void hideProgress();

    void showError(int stringId);

    void onUpdateFinished();

    void setAvatarEnabled(boolean enabled);

    /**
     * No-op view the presenter holds while detached, so its callbacks never need a null check.
     */
    AvatarView EMPTY = new AvatarView() {
        @Override
        public void showAvatar(Conversation conversation) {

        }

        @Override
        public void showProgress() {

        }

        @Override
        public void hideProgress() {

        }

        @Override
        public void showError(int stringId) {

        }

        @Override
        public void onUpdateFinished() {

        }

        @Override
        public void setAvatarEnabled(boolean enabled) {

        }
    };

}
