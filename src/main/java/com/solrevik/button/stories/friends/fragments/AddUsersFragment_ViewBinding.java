/*
 * Extends the parent fragment binding by adding the toolbar lookup. Unbind clears the toolbar
 * before the parent releases its own fields.
 */
package com.solrevik.button.stories.friends.fragments;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.Utils;

import com.solvarel.veon.russia.R;

public class AddUsersFragment_ViewBinding extends SelectUsersFragment_ViewBinding {
  private AddUsersFragment target;

  public AddUsersFragment_ViewBinding(AddUsersFragment target, View source) {
    super(target, source);
    this.target = target;

    // The superclass constructor runs first, so inherited fields are bound before the toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    AddUsersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    // Called last, so this subclass's field is released before the parent clears its own.
    super.unbind();
  }
}
