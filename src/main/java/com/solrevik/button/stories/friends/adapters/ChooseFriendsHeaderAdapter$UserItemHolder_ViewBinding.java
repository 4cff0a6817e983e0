/*
 * Binds the name, avatar and cancel views of a round header item to its holder and releases them.
 * Each lookup is by resource ID in source and fails with an error naming the field if the view is
 * absent or has another type. unbind clears the fields and throws if the bindings were already
 * cleared.
 */
package com.solrevik.button.stories.friends.adapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrevik.button.emoji.EmojiconTextView;
import com.solvarel.common.widgets.UserAvatarImageView;
import com.solvarel.veon.russia.R;

public class ChooseFriendsHeaderAdapter$UserItemHolder_ViewBinding implements Unbinder {
  private ChooseFriendsHeaderAdapter.UserItemHolder target;

  public ChooseFriendsHeaderAdapter$UserItemHolder_ViewBinding(ChooseFriendsHeaderAdapter.UserItemHolder target,
      View source) {
    this.target = target;

    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTextView'", EmojiconTextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", UserAvatarImageView.class);
    target.cancelButton = Utils.findRequiredView(source, R.id.cancel_button, "field 'cancelButton'");
  }

  @Override
  public void unbind() {
    ChooseFriendsHeaderAdapter.UserItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextView = null;
    target.avatar = null;
    target.cancelButton = null;
  }
}
