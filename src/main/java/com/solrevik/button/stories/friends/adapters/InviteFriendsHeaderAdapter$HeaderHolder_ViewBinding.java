/*
 * Binds the header holder's title and description views and routes clicks on its button to the
 * holder's invite handler. The constructor does all lookups at once, and unbind reverses them.
 */
package com.solrevik.button.stories.friends.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InviteFriendsHeaderAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private InviteFriendsHeaderAdapter.HeaderHolder target;

  private View buttonView;

  public InviteFriendsHeaderAdapter$HeaderHolder_ViewBinding(final InviteFriendsHeaderAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    View view;
    // Required lookups, so binding fails when the layout has no title, desc or
    // button view.
    target.titleView = Utils.findRequiredViewAsType(source, com.solvarel.veon.russia.R.id.title, "field 'titleView'", TextView.class);
    target.descView = Utils.findRequiredViewAsType(source, com.solvarel.veon.russia.R.id.desc, "field 'descView'", TextView.class);
    view = Utils.findRequiredView(source, com.solvarel.veon.russia.R.id.button, "method 'onClickInvite'");
    buttonView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of clicks starts the invite
    // flow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickInvite();
      }
    });
  }

  @Override
  public void unbind() {
    InviteFriendsHeaderAdapter.HeaderHolder target = this.target;
    // Clearing target first makes a second unbind call fail fast instead of touching views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.descView = null;

    // Detaching the listener stops the button from still calling into the released holder.
    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
