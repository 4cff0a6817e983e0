/*
 * Binds the background picker's toolbar, grid and Done button to the activity's fields. Done
 * clicks reach onClickDone through a debouncing listener, which ignores rapid repeat taps. unbind
 * nulls those fields and detaches the click listener, and calling it a second time throws.
 */
package com.solrevik.button.stories.mobileplan;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvarel.components.toolbars.VeonSimpleToolbar;
import com.solvarel.veon.russia.R;

public class PickBackgroundForChatActivity_ViewBinding implements Unbinder {
  private PickBackgroundForChatActivity target;

  private View doneButtonView;

  public PickBackgroundForChatActivity_ViewBinding(final PickBackgroundForChatActivity target,
      View source) {
    this.target = target;

    View view;
    target.veonToolbar = Utils.findRequiredViewAsType(source, R.id.veon_toolbar, "field 'veonToolbar'", VeonSimpleToolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.colors_recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.done_button, "field 'doneButton' and method 'onClickDone'");
    target.doneButton = Utils.castView(view, R.id.done_button, "field 'doneButton'", Button.class);
    // Kept separately so unbind can detach the listener even though the activity's own doneButton
    // field is cleared.
    doneButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickDone();
      }
    });
  }

  @Override
  public void unbind() {
    PickBackgroundForChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.veonToolbar = null;
    target.recyclerView = null;
    target.doneButton = null;

    // Removing the listener drops its captured reference to the activity, so the button no longer
    // keeps the activity reachable.
    doneButtonView.setOnClickListener(null);
    doneButtonView = null;
  }
}
