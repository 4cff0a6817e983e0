/*
 * Callbacks the set-avatar presenter makes on its screen; there is no no-op instance, so the
 * presenter null-checks the view instead.
 */
package com.solrevik.button.stories.conversation.presenters.setconversationavatar.avatar;

import com.solrevik.button.db.model.Conversation;

public interface ConversationAvatarView {
    void showAvatar(Conversation conversation);

    void showProgress();

    void hideProgress();

    void showError(int stringId);

    void onUpdateFinished();

    void setAvatarEnabled(boolean enabled);
}
