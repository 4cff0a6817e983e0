/*
 * Connects a CombinedUsersAdapter.UserItemHolder to the views in its row layout, and later drops
 * those links. The constructor looks up each view by id inside source. It fails if root, name or
 * avatar is missing, but leaves status, invite and inviteSent null when the layout lacks them. It
 * then reads two colours from the source view's context. unbind may run only once; a second call
 * throws IllegalStateException because target is already null.
 */
package com.solrevik.button.stories.friends.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrevik.button.emoji.EmojiconTextView;
import com.solrevik.button.stories.friends.widgets.FriendsItemLayout;
import com.solvarel.common.widgets.UserAvatarImageView;
import com.solvarel.veon.russia.R;

public class CombinedUsersAdapter$UserItemHolder_ViewBinding implements Unbinder {
  private CombinedUsersAdapter.UserItemHolder target;

  public CombinedUsersAdapter$UserItemHolder_ViewBinding(CombinedUsersAdapter.UserItemHolder target,
      View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", FriendsItemLayout.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTextView'", EmojiconTextView.class);
    // Optional lookups return null instead of failing, so the adapter must null-check status,
    // invite and inviteSent before using them.
    target.status = Utils.findOptionalViewAsType(source, R.id.status, "field 'status'", EmojiconTextView.class);
    target.invite = Utils.findOptionalViewAsType(source, R.id.invite, "field 'invite'", TextView.class);
    target.inviteSent = Utils.findOptionalViewAsType(source, R.id.invite_sent, "field 'inviteSent'", TextView.class);
    target.avatarImage = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatarImage'", UserAvatarImageView.class);

    Context context = source.getContext();
    target.blackSolidColor = ContextCompat.getColor(context, R.color.black_solid);
    target.greyColor = ContextCompat.getColor(context, R.color.light_gray_3);
  }

  @Override
  public void unbind() {
    CombinedUsersAdapter.UserItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared; the two colour ints set in the constructor stay on the
    // holder.
    target.root = null;
    target.nameTextView = null;
    target.status = null;
    target.invite = null;
    target.inviteSent = null;
    target.avatarImage = null;
  }
}
