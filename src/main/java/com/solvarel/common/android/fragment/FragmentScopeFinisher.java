package com.solvarel.common.android.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * Finishes a fragment's scope by the same rules as {@link BaseFragment#onDestroy()}: the activity
 * is finishing, or the fragment or one of its ancestors is being removed; after a state save the
 * fragment will be restored, so nothing is called.
 */
public class FragmentScopeFinisher implements ScopeFinisher {

    @Override
    public <T extends Fragment & ScopeFinishedAction> void actionIfScopeFinished(T fragment) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null && activity.isFinishing()) {
            fragment.onScopeFinished();
            return;
        }
        if (fragment.isStateSaved()) {
            return;
        }
        boolean removing = fragment.isRemoving();
        for (Fragment parent = fragment.getParentFragment(); !removing && parent != null;
                parent = parent.getParentFragment()) {
            removing = parent.isRemoving();
        }
        if (removing) {
            fragment.onScopeFinished();
        }
    }
}
