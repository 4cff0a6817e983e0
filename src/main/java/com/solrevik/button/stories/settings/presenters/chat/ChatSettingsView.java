/*
 * Callbacks the chat settings presenter uses to show toggle states, the count from the
 * contact-count query, and save progress or outcome; EMPTY is the no-op instance held while no
 * screen is attached.
 */
package com.solrevik.button.stories.settings.presenters.chat;

public interface ChatSettingsView {

    ChatSettingsView EMPTY = new ChatSettingsView() {
        @Override
        public void setMuteAllChecked(boolean enabled) {
        }

        @Override
        public void setUnreadCount(int count) {
        }

        @Override
        public void hideProgress() {
        }

        @Override
        public void setReadReceiptChecked(boolean enabled) {
        }

        @Override
        public void onSettingSaved() {
        }

        @Override
        public void onSettingFailed() {
        }
    };

    void setMuteAllChecked(boolean enabled);

    void setUnreadCount(int count);

    void hideProgress();

    void setReadReceiptChecked(boolean enabled);

    void onSettingSaved();

    void onSettingFailed();

}
