/*
 * Hosts one friends screen in R.id.content: ShareUsersFragment when the launching intent's
 * EXTRA_SHARE_USERS flag is true, otherwise AddUsersFragment, each built from that intent.
 */
package com.solrevik.button.stories.friends.activities;

import android.content.Intent;
import android.os.Bundle;

import com.solrevik.button.MainActivity;
import com.solrevik.button.stories.friends.fragments.AddUsersFragment;
import com.solrevik.button.stories.friends.fragments.ShareUsersFragment;
import com.solrevik.button.utils.MiscUtils;
import com.solvarel.veon.russia.R;

public class AddUsersActivity extends MainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_conversation);

        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores the one tagged "ADD_USERS" and adding it again would stack a second
        // copy.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            if (intent == null) {
                return;
            }

            boolean shareUsers = intent.getBooleanExtra("EXTRA_SHARE_USERS", false);
            getSupportFragmentManager().beginTransaction().replace(R.id.content,
                    shareUsers ? ShareUsersFragment.newInstance(intent) : AddUsersFragment.newInstance(intent),
                    "ADD_USERS").commit();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed unless MiscUtils.isFragmentUnlocked reports the fragment in
        // R.id.content as unlocked.
        if (MiscUtils.isFragmentUnlocked(this, R.id.content)) {
            super.onBackPressed();
        }
    }
}
