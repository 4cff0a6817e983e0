package com.solrevik.button;

import com.solvarel.common.android.fragment.BaseFragment;

/**
 * A fragment shown as a page of a pager: knows whether the user can see it (visible hint and
 * resumed).
 */
public abstract class BaseVisibilityFragment extends BaseFragment {

    private boolean visibleHint = true;
    private boolean resumed;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleHint = isVisibleToUser;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onPause() {
        resumed = false;
        super.onPause();
    }

    /**
     * True while the fragment is resumed and is the page the user sees.
     */
    public boolean isVisibleToUser() {
        return resumed && visibleHint;
    }
}
