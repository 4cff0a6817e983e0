/*
 * Binds ChatActivity's toolbar field to the inflated view and clears it on unbind. After the first
 * `unbind`, a second call throws IllegalStateException because the target has already been nulled.
 */
package com.solrevik.button.stories.conversation.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvarel.components.toolbars.VeonToolbar;
import com.solvarel.veon.russia.R;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if R.id.veon_toolbar is missing or is not a VeonToolbar.
    target.veonToolbar = Utils.findRequiredViewAsType(source, R.id.veon_toolbar, "field 'veonToolbar'", VeonToolbar.class);
  }

  @Override
  public void unbind() {
    ChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.veonToolbar = null;
  }
}
