/*
 * Connects a blocked-contact row holder to its views. The constructor fills the name, avatar and
 * unblock fields from the row view and routes debounced clicks on the unblock view to
 * onClickUnblockView. unbind reverses all of this and may be called only once per binding.
 */
package com.solrevik.button.stories.settings.adapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrevik.button.emoji.EmojiconTextView;
import com.solvarel.common.widgets.UserAvatarImageView;
import com.solvarel.veon.russia.R;

public class BlockedContactsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BlockedContactsAdapter.ViewHolder target;

  private View unblockViewRef;

  public BlockedContactsAdapter$ViewHolder_ViewBinding(final BlockedContactsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EmojiconTextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", UserAvatarImageView.class);
    View view;
    // findRequiredView throws if the row layout lacks this id, and the description string becomes
    // part of that error.
    view = Utils.findRequiredView(source, R.id.unblock, "field 'unblockView' and method 'onClickUnblockView'");
    target.unblockView = view;
    // A separate reference is kept so that unbind can still detach the listener after the holder's
    // field is nulled.
    unblockViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUnblockView();
      }
    });
  }

  @Override
  public void unbind() {
    BlockedContactsAdapter.ViewHolder target = this.target;
    // A second unbind fails loudly instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.avatar = null;
    target.unblockView = null;

    // The anonymous listener captures the holder, so removing it stops the view from keeping the
    // holder reachable.
    unblockViewRef.setOnClickListener(null);
    unblockViewRef = null;
  }
}
