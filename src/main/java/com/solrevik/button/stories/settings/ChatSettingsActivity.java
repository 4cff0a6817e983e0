/*
 * Hosts the chat settings screen in a single-container layout, placing a ChatSettingsFragment
 * tagged "CHAT_SETTINGS" into R.id.content on first creation. Back presses reach the superclass
 * only when MiscUtils.shouldPropagateBackPress allows it for that container.
 */
package com.solrevik.button.stories.settings;

import android.os.Bundle;

import com.solrevik.button.MainActivity;
import com.solrevik.button.stories.settings.fragments.ChatSettingsFragment;
import com.solrevik.button.utils.MiscUtils;
import com.solvarel.veon.russia.R;

public class ChatSettingsActivity extends MainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        // Skipped on recreation because the fragment manager restores the fragment already in the
        // container, and replacing it would drop its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.content, new ChatSettingsFragment(), "CHAT_SETTINGS")
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        if (MiscUtils.shouldPropagateBackPress(this, R.id.content)) {
            super.onBackPressed();
        }
    }
}
