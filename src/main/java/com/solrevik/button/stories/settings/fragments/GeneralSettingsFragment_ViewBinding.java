/*
 * Binds GeneralSettingsFragment's toolbar field and forwards debounced clicks on the delete view
 * to onClickDelete. The delete view has no field on the fragment. It is kept here only so unbind
 * can remove its listener, and a second unbind throws.
 */
package com.solrevik.button.stories.settings.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvarel.components.toolbars.VeonToolbar;
import com.solvarel.veon.russia.R;

public class GeneralSettingsFragment_ViewBinding implements Unbinder {
  private GeneralSettingsFragment target;

  /**
   * The only reference to the delete view, used by unbind to detach the listener.
   */
  private View deleteView;

  public GeneralSettingsFragment_ViewBinding(final GeneralSettingsFragment target, View source) {
    this.target = target;

    target.veonToolbar = Utils.findRequiredViewAsType(source, R.id.veon_toolbar, "field 'veonToolbar'", VeonToolbar.class);
    View view;
    // The lookup is required, so a layout without the delete id fails at bind time.
    view = Utils.findRequiredView(source, R.id.delete, "method 'onClickDelete'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDelete();
      }
    });
  }

  @Override
  public void unbind() {
    GeneralSettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.veonToolbar = null;

    // Clearing the listener stops the view from holding the fragment after unbind.
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
