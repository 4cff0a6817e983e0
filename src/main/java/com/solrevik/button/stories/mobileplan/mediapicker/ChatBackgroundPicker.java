package com.solrevik.button.stories.mobileplan.mediapicker;

import android.support.v4.app.Fragment;

/**
 * Opens the screens a chat background is picked from; each result comes back to the fragment's
 * onActivityResult.
 */
public interface ChatBackgroundPicker {

    /** A photo from the phone's gallery, request code 1. */
    void launchMediaPicker(Fragment fragment);

    /** One of the app's own backgrounds, request code 2. */
    void launchBackgroundPicker(Fragment fragment);
}
