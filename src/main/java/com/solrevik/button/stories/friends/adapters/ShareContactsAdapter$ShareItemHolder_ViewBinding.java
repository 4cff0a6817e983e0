/*
 * Fills the share row holder's five view fields from the inflated row and sets them back to null
 * on unbind. No click listeners are attached here.
 */
package com.solrevik.button.stories.friends.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrevik.button.emoji.EmojiconTextView;
import com.solvarel.common.widgets.UserAvatarImageView;
import com.solvarel.veon.russia.R;

public class ShareContactsAdapter$ShareItemHolder_ViewBinding implements Unbinder {
  private ShareContactsAdapter.ShareItemHolder target;

  public ShareContactsAdapter$ShareItemHolder_ViewBinding(ShareContactsAdapter.ShareItemHolder target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has a different type, so a layout without any
    // of these ids fails at holder creation.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EmojiconTextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", UserAvatarImageView.class);
    target.sendButton = Utils.findRequiredViewAsType(source, R.id.send_button, "field 'sendButton'", TextView.class);
    target.sentText = Utils.findRequiredViewAsType(source, R.id.contact_sent, "field 'sentText'", TextView.class);
    target.statusText = Utils.findRequiredViewAsType(source, R.id.status, "field 'statusText'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareContactsAdapter.ShareItemHolder target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.avatar = null;
    target.sendButton = null;
    target.sentText = null;
    target.statusText = null;
  }
}
