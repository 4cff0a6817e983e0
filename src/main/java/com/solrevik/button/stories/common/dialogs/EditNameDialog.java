/*
 * Dialog that asks for one name of at most 25 characters, prefilled from the arguments. Save
 * passes the text to the target fragment if it implements NameEditListener, otherwise to the host
 * activity if that implements it. The Save button is disabled whenever an edit leaves the field
 * empty.
 */
package com.solrevik.button.stories.common.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.solrevik.button.utils.SimpleTextWatcher;
import com.solvarel.veon.russia.R;

public class EditNameDialog extends DialogFragment {

    private String initialName;
    private String title;

    public static EditNameDialog newInstance(String initialName, String title) {
        final EditNameDialog dialog = new EditNameDialog();
        Bundle bundle = new Bundle();
        bundle.putString("INITIAL_NAME", initialName);
        bundle.putString("TITLE", title);

        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing title becomes empty, while a missing initial name stays null and leaves the
        // field blank. With no arguments at all, both stay null.
        if (getArguments() != null) {
            initialName = getArguments().getString("INITIAL_NAME");
            title = getArguments().getString("TITLE");
            if (title == null) {
                title = "";
            }
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
        builder.setTitle(title);

        final EditText editText = new EditText(getActivity());
        editText.setMaxLines(1);
        editText.setTextColor(ContextCompat.getColor(getActivity(), R.color.half_black));
        // The length filter drops input past 25 characters. For example, a 26th typed character
        // does not appear.
        editText.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(25)
        });
        if (initialName != null) {
            editText.setText(initialName);
            editText.setSelection(initialName.length());
        }

        // Adds 16 pixels of padding on each side of the field inside the alert.
        builder.setView(editText, 16, 16, 16, 16);

        builder.setPositiveButton(R.string.common_save, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (editText.getText() != null) {
                    final String groupName = editText.getText().toString();
                    // The target fragment is tried first. The activity is tried only when there is
                    // no target or it does not implement the listener. If neither does, the name
                    // is dropped.
                    Fragment fragment = getTargetFragment();
                    if (fragment instanceof NameEditListener)
                        ((NameEditListener) fragment).onNameEntered(groupName);
                    else {
                        FragmentActivity activity = getActivity();
                        if (activity instanceof NameEditListener)

                            ((NameEditListener) activity).onNameEntered(groupName);
                    }
                }
                // The dialog is dismissed whether or not anyone received the name.
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        final AlertDialog dialog = builder.create();

        // The positive button exists only once the dialog is shown, so the watcher is attached
        // here. Until the text first changes, Save stays enabled even if the field starts empty.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                final Button button = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
                editText.addTextChangedListener(new SimpleTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        super.afterTextChanged(s);
                        // For example, deleting the last character disables Save, and typing one
                        // character enables it again.
                        button.setEnabled(!TextUtils.isEmpty(s));
                    }
                });
            }
        });

        return dialog;
    }

    public interface NameEditListener {
        void onNameEntered(String name);
    }
}
