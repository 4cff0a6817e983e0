/*
 * Binds five views of an inflated layout to fields of InvitesSentFragment by resource id, and
 * clears those fields again on unbind. The constructor looks each view up inside the given source
 * view. Butter Knife's required lookups throw if an id is missing or the view has a different
 * type. unbind works once: it drops the target reference first, so a second call throws.
 */
package com.solrevik.button.stories.friends.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvarel.components.loaders.VeonOverlayLoader;
import com.solvarel.mgm.invite.social.InviteSocialBannerLayoutSent;
import com.solvarel.veon.russia.R;

public class InvitesSentFragment_ViewBinding implements Unbinder {
  private InvitesSentFragment target;

  public InvitesSentFragment_ViewBinding(InvitesSentFragment target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", ViewGroup.class);
    // The done button is kept as a plain View, so no type check is made for it.
    target.mDoneButton = Utils.findRequiredView(source, R.id.button, "field 'mDoneButton'");
    target.mShareSocialView = Utils.findRequiredViewAsType(source, R.id.share_social, "field 'mShareSocialView'", InviteSocialBannerLayoutSent.class);
    target.mVeonOverlayLoader = Utils.findRequiredViewAsType(source, R.id.loading_indicator, "field 'mVeonOverlayLoader'", VeonOverlayLoader.class);
    target.mRedeemButton = Utils.findRequiredViewAsType(source, R.id.btn_redeem_offer, "field 'mRedeemButton'", Button.class);
  }

  @Override
  public void unbind() {
    InvitesSentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that a repeated unbind is detected by the null
    // check above.
    this.target = null;

    target.mContainer = null;
    target.mDoneButton = null;
    target.mShareSocialView = null;
    target.mVeonOverlayLoader = null;
    target.mRedeemButton = null;
  }
}
