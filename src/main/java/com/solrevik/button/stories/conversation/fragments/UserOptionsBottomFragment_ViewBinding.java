/*
 * Butterknife binding for UserOptionsBottomFragment: looks up four required views, stores remove
 * and new chat in the fragment's fields, and routes a debounced click on any of the four to
 * onItemClicked with the clicked view. unbind clears those fields and listeners, keeping the
 * references here just for that.
 */
package com.solrevik.button.stories.conversation.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvarel.veon.russia.R;

public class UserOptionsBottomFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind then throws.
   */
  private UserOptionsBottomFragment target;

  private View removeButton;

  private View newChatButton;

  private View viewProfileButton;

  private View cancelButton;

  public UserOptionsBottomFragment_ViewBinding(
    final UserOptionsBottomFragment target,
    View source
  ) {
    this.target = target;

    View view;
    // remove and new_chat fill fields because onViewCreated may hide them; the lookup throws if
    // the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.remove, "field 'removeView' and method 'onItemClicked'");
    target.removeView = view;
    removeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is forwarded so the single handler receives which view was tapped.
        target.onItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_chat, "field 'newChatView' and method 'onItemClicked'");
    target.newChatView = view;
    newChatButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    // view_profile and cancel are click targets only, with no field in the fragment.
    view = Utils.findRequiredView(source, R.id.view_profile, "method 'onItemClicked'");
    viewProfileButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onItemClicked'");
    cancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserOptionsBottomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.removeView = null;
    target.newChatView = null;

    // Listeners are cleared before the references are dropped so none still points at the
    // fragment.
    removeButton.setOnClickListener(null);
    removeButton = null;
    newChatButton.setOnClickListener(null);
    newChatButton = null;
    viewProfileButton.setOnClickListener(null);
    viewProfileButton = null;
    cancelButton.setOnClickListener(null);
    cancelButton = null;
  }
}
