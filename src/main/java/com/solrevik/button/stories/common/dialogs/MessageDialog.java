/*
 * Simple information dialog. newInstance stores the title and message as arguments, and
 * onCreateDialog reads them back to build an alert whose single OK button only dismisses it.
 */
package com.solrevik.button.stories.common.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;

import com.solvarel.veon.russia.R;

/**
 * Dialog used to inform the user
 */
public class MessageDialog extends DialogFragment {

    public static MessageDialog newInstance(final String title, final String message) {
        final MessageDialog dialog = new MessageDialog();
        Bundle bundle = new Bundle();
        // These keys must match the ones read in onCreateDialog. Arguments are kept when the
        // fragment is re-created.
        bundle.putString("TITLE", title);
        bundle.putString("TEXT", message);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // These empty defaults apply only when there are no arguments. If the bundle exists but
        // lacks a key, the value becomes null instead.
        String title = "";
        String text = "";
        final Bundle args = getArguments();
        if (args != null) {
            title = args.getString("TITLE");
            text = args.getString("TEXT");
        }

        // The style is applied by wrapping the activity in a ContextThemeWrapper, not by passing a
        // theme id to the builder.
        final AlertDialog.Builder dialog = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.AppCompatAlertDialogStyle));
        dialog.setTitle(title);
        dialog.setMessage(text);
        dialog.setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        return dialog.create();
    }
}
