/*
 * Hosts the privacy settings screen by placing a PrivacySettingsFragment into the R.id.content
 * container of a shared container layout.
 */
package com.solrevik.button.stories.settings;

import android.os.Bundle;

import com.solrevik.button.MainActivity;
import com.solrevik.button.stories.settings.fragments.PrivacySettingsFragment;
import com.solvarel.veon.russia.R;

public class PrivacySettingsActivity extends MainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);

        // A non-null bundle means the activity was recreated and the restored fragment is still in
        // place, so no second one is added.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.content, PrivacySettingsFragment.newInstance())
                    .commit();
        }
    }
}
