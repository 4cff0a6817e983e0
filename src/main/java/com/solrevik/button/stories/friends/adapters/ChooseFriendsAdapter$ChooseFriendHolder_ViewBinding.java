/*
 * Binds the three child views of a friend row to the holder's fields and clears them again. The
 * constructor looks up each view by ID in source; Butter Knife's required lookups throw if a view
 * is missing or has the wrong type. unbind nulls the fields and refuses a second call.
 */
package com.solrevik.button.stories.friends.adapters;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrevik.button.emoji.EmojiconTextView;
import com.solvarel.veon.russia.R;

public class ChooseFriendsAdapter$ChooseFriendHolder_ViewBinding implements Unbinder {
  private ChooseFriendsAdapter.ChooseFriendHolder target;

  public ChooseFriendsAdapter$ChooseFriendHolder_ViewBinding(ChooseFriendsAdapter.ChooseFriendHolder target, View source) {
    this.target = target;

    // The string names the field in the error message Butter Knife raises when this lookup fails.
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTextView'", EmojiconTextView.class);
    target.inviteCheckbox = Utils.findRequiredViewAsType(source, R.id.invite_checkbox, "field 'inviteCheckbox'", CheckBox.class);
    target.inviteAgainView = Utils.findRequiredView(source, R.id.invite_sent, "field 'inviteAgainView'");
  }

  @Override
  public void unbind() {
    ChooseFriendsAdapter.ChooseFriendHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextView = null;
    target.inviteCheckbox = null;
    target.inviteAgainView = null;
  }
}
