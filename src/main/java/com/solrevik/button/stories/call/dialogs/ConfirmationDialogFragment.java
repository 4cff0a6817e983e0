/*
 * A non-cancelable confirmation dialog that reads title, text, icon and optional phone number from
 * its arguments and shows them in a VeonDialog. Each button click reports to a
 * ConfirmationDialogButtonListener before dismissing. The listener is the target fragment if it
 * implements the interface, otherwise the host activity; if neither does, an error is logged.
 * Subclasses can change the positive label and replace notifyConfirmed or notifyDeclined. The
 * fragment must be built through a factory so that getArguments() is not null.
 */
package com.solrevik.button.stories.call.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.solrevik.button.stories.common.dialogs.VeonDialog;
import com.solvarel.veon.russia.R;
import com.jaldatro.common.logging.Logger;

/**
 * Confirmation dialog
 */

public class ConfirmationDialogFragment extends DialogFragment {

  /**
   * The four display fields are filled from the arguments only when still unset, so values
   * assigned directly take precedence.
   */
  protected String title;

  protected String text;

  /**
   * -1 stands for unset and for no icon.
   */
  protected int iconResId = -1;

  protected String phoneNumber;

  /**
   * Creates new instance of Confirmation dialog
   */
  public static ConfirmationDialogFragment newInstance(String title, String text) {

    return newInstanceWithIcon(title, text, -1);
  }

  /**
   * Creates new instance of Confirmation dialog
   */
  public static ConfirmationDialogFragment newInstanceWithIcon(String title,
                                                               String text,
                                                               @DrawableRes int iconResId) {

    ConfirmationDialogFragment fragment = new ConfirmationDialogFragment();
    fragment.initArguments(title, text, iconResId);
    return fragment;
  }

  protected void initArguments(String title, String text, int iconResId) {
    Bundle args = new Bundle();
    args.putString(Intent.EXTRA_TITLE, title);
    args.putString(Intent.EXTRA_TEXT, text);
    // Stored even when it is -1. That value survives the read in onCreateDialog, while a missing
    // key would read back as 0.
    args.putInt("ICON_RES_ID", iconResId);
    setArguments(args);
  }

  @StringRes
  protected int getPositiveButtonTextRes() {
    Bundle args = getArguments();
    // Falls back to the "continue" label when no POSITIVE_BUTTON argument is present. A stored -1
    // hides the button.
    return args.getInt("POSITIVE_BUTTON", R.string.ok_continue);
  }

  @SuppressLint("InflateParams")
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Bundle args = getArguments();
    if (title == null) {
      title = args.getString(Intent.EXTRA_TITLE);
    }
    if (text == null) {
      text = args.getString(Intent.EXTRA_TEXT);
    }
    if (iconResId == -1) {
      iconResId = args.getInt("ICON_RES_ID");
    }
    if (phoneNumber == null) {
      // initArguments does not store a phone number, so this stays null unless the arguments hold
      // EXTRA_PHONE_NUMBER from elsewhere.
      phoneNumber = args.getString(Intent.EXTRA_PHONE_NUMBER);
    }
    @StringRes int negativeButtonText = args.getInt("NEGATIVE_BUTTON", R.string.common_cancel);

    final VeonDialog dialog = new VeonDialog(getContext());
    dialog.setCancelable(false);
    dialog.setTitle(title);
    dialog.setMessageText(text);
    dialog.setIconResource(iconResId);
    dialog.setNumber(phoneNumber);

    // A NEGATIVE_BUTTON value of -1 hides the negative button; with no value the cancel label is
    // used.
    if (negativeButtonText != -1) {
      dialog.setNegativeButton(getString(negativeButtonText), (view) -> onNegativeClick(dialog, view));
    } else {
      dialog.setNegativeButtonHidden(true);
    }

    int positiveButtonText = getPositiveButtonTextRes();
    // Goes through the overridable getter, so subclasses can fix the label regardless of the
    // arguments.
    if (positiveButtonText != -1) {
      dialog.setPositiveButton(getString(positiveButtonText), (view) -> onPositiveClick(dialog, view));
    } else {
      dialog.setPositiveButton(null, null);
    }

    return dialog;
  }

  private void onNegativeClick(VeonDialog dialog, View view) {
    // The listener is told before dismissal, while the fragment is still attached and
    // getActivity() is available.
    notifyDeclined();
    dialog.dismiss();
  }

  private void onPositiveClick(VeonDialog dialog, View view) {
    notifyConfirmed();
    dialog.dismiss();
  }


  protected void notifyConfirmed() {
    Fragment fragment = getTargetFragment();
    // The target fragment wins over the host activity, so a fragment that opens this dialog can
    // take the result.
    if (fragment instanceof ConfirmationDialogButtonListener) {
      ((ConfirmationDialogButtonListener) fragment).onConfirmed(getTag());
    } else {
      FragmentActivity activity = getActivity();
      if (activity instanceof ConfirmationDialogButtonListener) {
        ((ConfirmationDialogButtonListener) activity).onConfirmed(getTag());
      } else {
        Logger.error("No ConfirmationDialogButtonListener");
      }
    }
  }

  protected void notifyDeclined() {
    Fragment fragment = getTargetFragment();
    if (fragment instanceof ConfirmationDialogButtonListener) {
      ((ConfirmationDialogButtonListener) fragment).onDeclined(getTag());
    } else {
      FragmentActivity activity = getActivity();
      if (activity instanceof ConfirmationDialogButtonListener) {
        ((ConfirmationDialogButtonListener) activity).onDeclined(getTag());
      } else {
        Logger.error("No ConfirmationDialogButtonListener");
      }
    }
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    // Cancelling is reported the same way as pressing the negative button.
    dialog.dismiss();
    notifyDeclined();
  }

  public interface ConfirmationDialogButtonListener {

    void onConfirmed(String tag);
    void onDeclined(String tag);

    /**
     * No-op implementation for use as a default, so holders can call it without null checks.
     */
    ConfirmationDialogButtonListener EMPTY_LISTENER = new ConfirmationDialogButtonListener() {
      @Override
      public void onConfirmed(String tag) { }

      @Override
      public void onDeclined(String tag) { }
    };
  }
}
