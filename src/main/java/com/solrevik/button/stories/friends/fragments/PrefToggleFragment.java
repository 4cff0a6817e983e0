/*
 * A confirmation dialog that, once confirmed, stores false under a boolean preference whose key
 * travels in the fragment arguments as "EXTRA_PREF_KEY". The static isPrefEnabled reads that same
 * flag, so callers can check whether the prompt was already confirmed.
 */
package com.solrevik.button.stories.friends.fragments;

import android.content.Context;
import android.os.Bundle;

import com.solrevik.button.stories.call.dialogs.ConfirmationDialogFragment;
import com.solvarel.veon.BaseApplication;

public class PrefToggleFragment extends ConfirmationDialogFragment {

    public static PrefToggleFragment newInstance(String title, String message, String prefKey) {

        PrefToggleFragment fragment = new PrefToggleFragment();
        fragment.initArguments(title, message, -1);

        Bundle arguments = fragment.getArguments();
        arguments.putString("EXTRA_PREF_KEY", prefKey);
        fragment.setArguments(arguments);

        return fragment;
    }

    public static boolean isPrefEnabled(Context context, String prefKey) {
        // A key that was never written reads as true, so the flag counts as enabled until
        // notifyConfirmed first stores false for it.
        return BaseApplication.getPrefs().getBoolean(prefKey, true);
    }

    @Override
    protected void notifyConfirmed() {
        String prefKey = getArguments().getString("EXTRA_PREF_KEY");
        BaseApplication.getPrefs().putBoolean(prefKey, false);
        super.notifyConfirmed();
    }
}
