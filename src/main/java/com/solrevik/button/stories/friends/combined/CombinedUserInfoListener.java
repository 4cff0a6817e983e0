/*
 * onInfoLoaded may receive null when the watched contact is missing; EMPTY ignores both callbacks.
 */
package com.solrevik.button.stories.friends.combined;

public interface CombinedUserInfoListener {

    CombinedUserInfoListener EMPTY = new CombinedUserInfoListener() {
        @Override
        public void onChanged() {}

        @Override
        public void onInfoLoaded(CombinedUserInfo info) {}
    };

    void onInfoLoaded(CombinedUserInfo info);

    void onChanged();
}
