/*
 * Provides the ButterKnife binding for OverlayErrorLayout. The constructor looks up both text
 * views in the source view and assigns them to the target's fields, and unbind clears them again.
 * The target reference is held until unbind, which may be called only once.
 */
package com.jaldatro.veon.sdk.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solvarel.veon.russia.R;

public class OverlayErrorLayout_ViewBinding implements Unbinder {
    private OverlayErrorLayout target;

    public OverlayErrorLayout_ViewBinding(OverlayErrorLayout target, View source) {
        this.target = target;

        // Throws when either ID is missing or is not a TextView; the string names the field in the
        // error message.
        target.mMessageText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.overlay_error_message, "field 'mMessageText'", TextView.class);
        target.mSubMessageText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.overlay_error_sub_message, "field 'mSubMessageText'", TextView.class);
    }

    @Override
    public void unbind() {
        OverlayErrorLayout target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target before the fields makes a second unbind throw.
        this.target = null;

        target.mMessageText = null;
        target.mSubMessageText = null;
    }
}
