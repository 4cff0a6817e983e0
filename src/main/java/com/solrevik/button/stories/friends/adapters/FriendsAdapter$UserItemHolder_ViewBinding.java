/*
 * Connects a FriendsAdapter.UserItemHolder to its row views. The constructor finds root, name,
 * status (kept as descriptionText) and avatar by id inside source; all four are required. unbind
 * nulls them and may run only once; a second call throws IllegalStateException.
 */
package com.solrevik.button.stories.friends.adapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrevik.button.emoji.EmojiconTextView;
import com.solrevik.button.stories.friends.widgets.FriendsItemLayout;
import com.solvarel.common.widgets.UserAvatarImageView;
import com.solvarel.veon.russia.R;

public class FriendsAdapter$UserItemHolder_ViewBinding implements Unbinder {
  private FriendsAdapter.UserItemHolder target;

  public FriendsAdapter$UserItemHolder_ViewBinding(FriendsAdapter.UserItemHolder target,
      View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", FriendsItemLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EmojiconTextView.class);
    // The view with id status is stored in the descriptionText field, which the adapter shows or
    // hides.
    target.descriptionText = Utils.findRequiredViewAsType(source, R.id.status, "field 'descriptionText'", EmojiconTextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", UserAvatarImageView.class);
  }

  @Override
  public void unbind() {
    FriendsAdapter.UserItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.name = null;
    target.descriptionText = null;
    target.avatar = null;
  }
}
