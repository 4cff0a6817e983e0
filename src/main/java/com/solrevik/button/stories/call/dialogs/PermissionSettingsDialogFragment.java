/*
 * Variant of the confirmation dialog used when a permission is missing. Its positive button is
 * always labelled for settings and opens the app's system settings instead of notifying anyone.
 * Declines go to a listener set with setListener rather than to the target fragment or activity.
 * That listener is reset to a no-op when the view is destroyed.
 */
package com.solrevik.button.stories.call.dialogs;

import android.content.DialogInterface;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.solrevik.button.utils.MiscUtils;
import com.solvarel.veon.russia.R;

public class PermissionSettingsDialogFragment extends ConfirmationDialogFragment {

  public static PermissionSettingsDialogFragment newSettingsDialog(String title, String text, @DrawableRes int iconResId) {
    PermissionSettingsDialogFragment fragment = new PermissionSettingsDialogFragment();
    fragment.initArguments(title, text, iconResId);
    return fragment;
  }

  /**
   * Starts as the no-op listener, so declines before setListener is called do nothing.
   */
  private ConfirmationDialogButtonListener listener = ConfirmationDialogButtonListener.EMPTY_LISTENER;

  @Override
  protected void notifyConfirmed() {
    MiscUtils.openAppSettings(getActivity());
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    // super.onCancel already calls the overridden notifyDeclined, so on cancel the listener
    // receives onDeclined from both that call and the next lines.
    super.onCancel(dialog);
    if (listener != null) {
      listener.onDeclined(getTag());
    }
  }

  @Override
  protected void notifyDeclined() {
    if (listener != null) {
      listener.onDeclined(getTag());
    }
  }

  @StringRes
  @Override
  protected int getPositiveButtonTextRes() {
    // Fixed label; any POSITIVE_BUTTON argument is ignored.
    return R.string.settings_tab;
  }

  public void setListener(ConfirmationDialogButtonListener listener) {
    this.listener = listener;
  }

  @Override
  public void onDestroyView() {
    // Once the view is gone, later declines no longer reach the old listener, such as the
    // activity.
    listener = ConfirmationDialogButtonListener.EMPTY_LISTENER;
    super.onDestroyView();
  }
}
