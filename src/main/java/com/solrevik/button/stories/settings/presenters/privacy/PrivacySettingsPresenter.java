package com.solrevik.button.stories.settings.presenters.privacy;

/**
 * The privacy settings view that PrivacyPresenter drives.
 */
public interface PrivacySettingsPresenter {

    /**
     * EMPTY ignores every call, so it can be held instead of null.
     */
    PrivacySettingsPresenter EMPTY = new PrivacySettingsPresenter() {
        @Override
        public void showProgress() {
        }

        @Override
        public void hideProgress() {
        }

        @Override
        public void onRetry() {
        }

        @Override
        public void onRefresh() {
        }

        @Override
        public void setLastSeen(boolean visible) {
        }
    };

    void showProgress();

    void hideProgress();

    void onRetry();

    void onRefresh();

    void setLastSeen(boolean visible);

    /**
     * A saved setting needs no feedback by default; the switch already shows the new value.
     */
    default void onSettingSaved() {
    }

    /**
     * A failed save needs no feedback by default; the next load shows the stored value again.
     */
    default void onSettingFailed() {
    }
}
