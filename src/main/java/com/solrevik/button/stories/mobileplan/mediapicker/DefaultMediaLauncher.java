/*
 * Starts, for a result delivered back to the calling fragment, either the media picker in
 * single-selection mode under request code 1 or the built-in background grid under request code 2.
 */
package com.solrevik.button.stories.mobileplan.mediapicker;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.solrevik.button.stories.mobileplan.PickBackgroundForChatActivity;
import com.solvarel.chat.keyboards.MediaPickerActivity;

public class DefaultMediaLauncher implements ChatBackgroundPicker {

    @Override
    public void launchMediaPicker(Fragment fragment) {
        Intent intent = new Intent(fragment.getContext(), MediaPickerActivity.class);
        intent.putExtra("EXTRA_IS_MULTISELECT", false);
        intent.putExtra("EXTRA_GET_MEDIA_TYPE", 1);
        fragment.startActivityForResult(intent, 1);
    }

    @Override
    public void launchBackgroundPicker(Fragment fragment) {
        Intent intent = new Intent(fragment.getContext(), PickBackgroundForChatActivity.class);
        fragment.startActivityForResult(intent, 2);
    }
}
