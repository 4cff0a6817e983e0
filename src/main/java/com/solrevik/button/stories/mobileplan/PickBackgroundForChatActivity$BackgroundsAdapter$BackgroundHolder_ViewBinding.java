/*
 * Wires a background grid cell's views into its holder: the constructor looks up the picture and
 * the check-sign image in the inflated item view and stores them in the holder's fields, and
 * unbind sets those fields back to null.
 */
package com.solrevik.button.stories.mobileplan;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yalantis.ucrop.R;

public class PickBackgroundForChatActivity$BackgroundsAdapter$BackgroundHolder_ViewBinding implements Unbinder {
  private PickBackgroundForChatActivity.BackgroundsAdapter.BackgroundHolder target;

  public PickBackgroundForChatActivity$BackgroundsAdapter$BackgroundHolder_ViewBinding(PickBackgroundForChatActivity.BackgroundsAdapter.BackgroundHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, com.solvarel.veon.russia.R.id.sign, "field 'checkBox'", ImageView.class);
  }

  @Override
  public void unbind() {
    PickBackgroundForChatActivity.BackgroundsAdapter.BackgroundHolder target = this.target;
    // The first unbind nulls target, so a second unbind call fails here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.checkBox = null;
  }
}
