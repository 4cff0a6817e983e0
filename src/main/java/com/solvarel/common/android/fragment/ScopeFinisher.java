package com.solvarel.common.android.fragment;

import android.support.v4.app.Fragment;

import kotlin.Metadata;

/**
 * Provides a functionality to check if a {@link Fragment} need to be finished its scope.
 */
@Metadata(
        d1 = "\0\u001c\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\bf\u0018\u00002\u00020\u0001J#\u0010\u0002\u001a\u00020\u0003\"\f\b\0\u0010\u0004*\u00020\u0005*\u00020\u00062\u0006\u0010\u0007\u001a\u0002H\u0004H&\u00a2\u0006\u0002\u0010\b\u00a8\u0006\t",
        d2 = {"Lcom/solvarel/common/android/fragment/ScopeFinisher;", "", "actionIfScopeFinished", "", "T", "Landroid/support/v4/app/Fragment;", "Lcom/solvarel/common/android/fragment/ScopeFinishedAction;", "type", "(Landroid/support/v4/app/Fragment;)V", "common_android_release"}
)
public interface ScopeFinisher {
    /**
     * Performs predefined action if related scope was finished.
     * <p>
     * If related scope isn't finished yet, then does nothing.
     */
    <T extends Fragment & ScopeFinishedAction> void actionIfScopeFinished(T fragment);
}
