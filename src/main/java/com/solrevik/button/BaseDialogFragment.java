package com.solrevik.button;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A bottom sheet of options. Its views are bound with ButterKnife; a chosen option goes to the
 * target fragment (a DialogClickListener) and closes the sheet.
 */
public abstract class BaseDialogFragment extends BottomSheetDialogFragment {

    /**
     * Implemented by the target fragment to hear which option view was clicked.
     */
    public interface DialogClickListener {
        void onClick(View view);
    }

    private Unbinder unbinder;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    /**
     * Tells the target fragment (when it listens) and closes the sheet.
     */
    protected void notifyTargetAndDismiss(final View view) {
        final Fragment target = getTargetFragment();
        if (target instanceof DialogClickListener) {
            ((DialogClickListener) target).onClick(view);
        }
        dismissAllowingStateLoss();
    }
}
