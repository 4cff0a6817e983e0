/*
 * Hosts the new-call screen. On a fresh start it puts a fragment built from the launching intent
 * into the content container, and a back press leaves only when that fragment is unlocked.
 */
package com.solrevik.button.stories.conversation.activities;

import android.content.Intent;
import android.os.Bundle;

import com.solrevik.button.MainActivity;
import com.solrevik.button.stories.conversation.fragments.NewCallFragment;
import com.solrevik.button.utils.MiscUtils;
import com.solvarel.veon.russia.R;

public class NewCallActivity extends MainActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_new_call);

		// After a restore the fragment manager has already re-added the fragment, so it is created
		// only on a fresh start.
		if (savedInstanceState == null) {
			Intent intent = getIntent();
			if (intent == null) {
				return;
			}

			getSupportFragmentManager().beginTransaction().replace(R.id.content, NewCallFragment.newInstance(intent), "NEW_CALL_FRAGMENT").commit();
		}
	}

	@Override
	public void onBackPressed() {
		if (MiscUtils.isFragmentUnlocked(this, R.id.content)) {
			super.onBackPressed();
		}
	}
}
