package com.solrevik.button.stories.call.dialogs;

/**
 * The confirmation dialogs' listener as the sharing screen takes it: a dialog that is declined or
 * dismissed reports a cancel with its tag.
 */
public final class ConfirmationDialog {

  private ConfirmationDialog() { }

  public interface ConfirmationDialogButtonListener extends ConfirmationDialogFragment.ConfirmationDialogButtonListener {

    void onCancel(String tag);

    @Override
    default void onConfirmed(String tag) { }

    @Override
    default void onDeclined(String tag) {
      onCancel(tag);
    }
  }
}
