/*
 * ButterKnife binding that wires the logout_button view's clicks to
 * ConfirmLogoutActivity.onClickLoginButton. unbind() detaches the listener and drops both
 * references.
 */
package com.solrevik.button.stories.authorization;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvarel.veon.russia.R;

public class ConfirmLogoutActivity_ViewBinding implements Unbinder {
  private ConfirmLogoutActivity target;

  private View logoutButton;

  public ConfirmLogoutActivity_ViewBinding(final ConfirmLogoutActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks logout_button. The message names the method that needed the view.
    view = Utils.findRequiredView(source, R.id.logout_button, "method 'onClickLoginButton'");
    logoutButton = view;
    // The debouncing listener ignores rapid repeat taps, so finish() is not triggered several
    // times by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLoginButton();
      }
    });
  }

  @Override
  public void unbind() {
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    logoutButton.setOnClickListener(null);
    logoutButton = null;
  }
}
