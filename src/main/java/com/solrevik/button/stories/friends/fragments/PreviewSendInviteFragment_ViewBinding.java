/*
 * Binds seven views of the preview layout to PreviewSendInviteFragment's @BindView fields by
 * resource id. Butter Knife's required lookups throw an exception if a view is missing or of
 * another type. unbind nulls the same seven fields and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.solrevik.button.stories.friends.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvarel.components.loaders.VeonOverlayLoader;
import com.solvarel.components.toolbars.VeonSimpleToolbar;
import com.solvarel.veon.russia.R;
import com.jaldatro.veon.sdk.widget.OverlayErrorLayout;

public class PreviewSendInviteFragment_ViewBinding implements Unbinder {
  private PreviewSendInviteFragment target;

  /**
   * All lookups run in the constructor, so every id must exist in the layout that the source view
   * was inflated from.
   */
  public PreviewSendInviteFragment_ViewBinding(PreviewSendInviteFragment target, View source) {
    this.target = target;

    target.msgView = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msgView'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.veon_toolbar, "field 'toolbar'", VeonSimpleToolbar.class);
    target.selectedUsersList = Utils.findRequiredViewAsType(source, R.id.selected_users_list, "field 'selectedUsersList'", RecyclerView.class);
    target.mVeonOverlayLoader = Utils.findRequiredViewAsType(source, R.id.loading_indicator, "field 'mVeonOverlayLoader'", VeonOverlayLoader.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
    // The button is bound as a plain View; the fragment only uses its click stream, so no type
    // check is needed.
    target.mButton = Utils.findRequiredView(source, R.id.button, "field 'mButton'");
    target.mOverlayErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mOverlayErrorLayout'", OverlayErrorLayout.class);
  }

  @Override
  public void unbind() {
    PreviewSendInviteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first lets the null check above catch a repeated unbind.
    this.target = null;

    target.msgView = null;
    target.toolbar = null;
    target.selectedUsersList = null;
    target.mVeonOverlayLoader = null;
    target.container = null;
    target.mButton = null;
    target.mOverlayErrorLayout = null;
  }
}
