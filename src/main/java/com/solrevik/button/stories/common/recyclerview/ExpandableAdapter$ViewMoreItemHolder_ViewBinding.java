/*
 * Binds the two TextViews of an ExpandableAdapter.ViewMoreItemHolder by id and clears them again
 * on unbind.
 */
package com.solrevik.button.stories.common.recyclerview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvarel.veon.russia.R;

public class ExpandableAdapter$ViewMoreItemHolder_ViewBinding implements Unbinder {
  private ExpandableAdapter.ViewMoreItemHolder target;

  public ExpandableAdapter$ViewMoreItemHolder_ViewBinding(ExpandableAdapter.ViewMoreItemHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not a TextView; the
    // quoted field name appears in that error.
    target.viewMoreTitle = Utils.findRequiredViewAsType(source, R.id.view_more_title, "field 'viewMoreTitle'", TextView.class);
    target.viewMoreText = Utils.findRequiredViewAsType(source, R.id.view_more_text, "field 'viewMoreText'", TextView.class);
  }

  @Override
  public void unbind() {
    ExpandableAdapter.ViewMoreItemHolder target = this.target;
    // unbind may run only once: target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewMoreTitle = null;
    target.viewMoreText = null;
  }
}
