/*
 * Contract for the chat settings screen's presenter: attachView binds a view and loads state, the
 * two setters persist toggles, and detachView unbinds; EMPTY ignores every call.
 */
package com.solrevik.button.stories.settings.presenters.chat;

public interface ChatSettingsPresenter {

    ChatSettingsPresenter EMPTY = new ChatSettingsPresenter() {
        @Override
        public void attachView(ChatSettingsView view) {
        }

        @Override
        public void setMuteAll(boolean enabled) {
        }

        @Override
        public void detachView() {
        }

        @Override
        public void setReadReceipt(boolean enabled) {
        }
    };

    void attachView(ChatSettingsView view);

    void setMuteAll(boolean enabled);

    void detachView();

    void setReadReceipt(boolean enabled);

}
