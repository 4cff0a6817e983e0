package com.solvarel.common.android.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solvarel.common.analytics.AnalyticsScreen;
import com.solvarel.common.analytics.AnalyticsTracker;
import com.jaldatro.common.logging.Logger;

/**
 * Base implementation of the {@link Fragment}.
 */
public class BaseFragment extends Fragment {
    @Nullable
    private Unbinder unbinder;

    @Override
    public void onViewCreated(final View view,
                              @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens after super with the created view. The Unbinder is kept so it can be
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        // The reference is cleared after unbinding, so a repeated call does nothing. Views are
        // released before super.onDestroyView.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Screens opt into tracking by implementing AnalyticsScreen. The event is sent on every
        // start, not only the first.
        if (this instanceof AnalyticsScreen) {
            AnalyticsScreen.AnalyticsEventData eventData = ((AnalyticsScreen) this).getEventData();
            AnalyticsTracker.trackCategorizedContent(eventData.getId(), eventData.getCategory(), eventData.getContentType());
        }
    }

    public final void requestPermissionsSafely(@NonNull final String[] permissions,
                                               final int requestCode) {
        FragmentActivity fragmentActivity = getActivity();
        // When the fragment has no activity, the request is not made and only a warning is logged.
        if (fragmentActivity != null) {
            requestPermissions(permissions, requestCode);
        } else {
            Logger.warn("requestPermissionsChecked: not attached");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (isScopeFinished(this)) {
            // Fragment will never be recreated again, so call the post-destroy callback
            onScopeFinished();
        }
    }

    /**
     * Whether the scope of a fragment that is being destroyed has ended; {@link FragmentScopeFinisher}
     * applies the same rule.
     */
    static boolean isScopeFinished(Fragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        // onScopeFinished runs when the activity is finishing, or when this fragment or any
        // ancestor is being removed. After a state save nothing is called, because the fragment
        // will be restored.
        if (activity.isFinishing()) {
            return true;
        } else if (fragment.isStateSaved()) {
            // Fragment will be reattached to activity, so do nothing
            return false;
        } else {
            boolean isParentRemoving = false;

            // Ancestors are walked only on API 17 and above. Below that, only this fragment's own
            // removal counts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Fragment parent = fragment.getParentFragment();
                // The walk stops at the first removing ancestor or at the root.
                while (!isParentRemoving && parent != null) {
                    isParentRemoving = parent.isRemoving();
                    parent = parent.getParentFragment();
                }
            }

            return fragment.isRemoving() || isParentRemoving;
        }
    }

    /**
     * Method will be called when fragment removed from activity and will never be recreated again.
     * Method is no-op and expected to be overriden.
     */
    protected void onScopeFinished() {
    }
}
