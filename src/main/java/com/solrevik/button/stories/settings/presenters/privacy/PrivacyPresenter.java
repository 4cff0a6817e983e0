/*
 * Contract for the privacy settings presenter, whose view type is PrivacySettingsPresenter: it
 * loads user data, updates last-seen visibility and binds or unbinds the view; EMPTY does nothing.
 */
package com.solrevik.button.stories.settings.presenters.privacy;

public interface PrivacyPresenter {

    PrivacyPresenter EMPTY = new PrivacyPresenter() {
        @Override
        public void loadUserData() {
        }

        @Override
        public void attachView(PrivacySettingsPresenter view) {
        }

        @Override
        public void setLastSeenVisible(boolean enabled) {
        }

        @Override
        public void detachView() {
        }
    };

    void loadUserData();

    void attachView(PrivacySettingsPresenter view);

    void setLastSeenVisible(boolean enabled);

    void detachView();
}
