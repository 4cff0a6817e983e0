/*
 * Sets UserPageActivity.progressBar from R.id.progress_bar in the source view, and unbind nulls it
 * again.
 */
package com.solrevik.button.stories.friends.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvarel.veon.russia.R;

public class UserPageActivity_ViewBinding implements Unbinder {
  private UserPageActivity target;

  public UserPageActivity_ViewBinding(UserPageActivity target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
  }

  @Override
  public void unbind() {
    UserPageActivity target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
