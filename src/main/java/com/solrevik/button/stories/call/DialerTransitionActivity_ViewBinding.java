/*
 * ButterKnife binding that assigns DialerTransitionActivity's loader and name views from the
 * layout and clears them again on unbind.
 */
package com.solrevik.button.stories.call;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvarel.components.loaders.VeonOverlayLoader;
import com.solvarel.veon.russia.R;

public class DialerTransitionActivity_ViewBinding implements Unbinder {
  private DialerTransitionActivity target;

  public DialerTransitionActivity_ViewBinding(DialerTransitionActivity target, View source) {
    this.target = target;

    // Each required view throws if missing or of the wrong type. The message names the field it
    // was meant for.
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", VeonOverlayLoader.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
  }

  @Override
  public void unbind() {
    DialerTransitionActivity target = this.target;
    // A second unbind throws instead of silently clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loader = null;
    target.nameView = null;
  }
}
