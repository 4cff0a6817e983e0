/*
 * Presenter contract for a chat contacts screen, with EMPTY as a do-nothing default that holders
 * can use instead of null.
 */
package com.solrevik.button.stories.settings.presenters.chat;

import android.content.Context;

public interface ChatContactsPresenter {

    ChatContactsPresenter EMPTY = new ChatContactsPresenter() {
        @Override
        public void detach() {

        }

        @Override
        public void attach(Context context, ChatContactsView view) {

        }
    };

    void detach();

    void attach(Context contxt, ChatContactsView view);
}
