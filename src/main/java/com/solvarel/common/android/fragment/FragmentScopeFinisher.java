package com.solvarel.common.android.fragment;

import android.support.v4.app.Fragment;

/**
 * Finishes a fragment's scope by the same rule as {@link BaseFragment#onDestroy()}.
 */
public class FragmentScopeFinisher implements ScopeFinisher {

    @Override
    public <T extends Fragment & ScopeFinishedAction> void actionIfScopeFinished(T fragment) {
        if (BaseFragment.isScopeFinished(fragment)) {
            fragment.onScopeFinished();
        }
    }
}
