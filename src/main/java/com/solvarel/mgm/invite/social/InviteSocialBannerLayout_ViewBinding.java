/*
 * Butter Knife binding that finds the required social icon ImageView in the source view and
 * assigns it to the layout's field. unbind clears that field once and throws if called again.
 */
package com.solvarel.mgm.invite.social;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvarel.veon.russia.R;

public class InviteSocialBannerLayout_ViewBinding implements Unbinder {
  private InviteSocialBannerLayout target;

  public InviteSocialBannerLayout_ViewBinding(InviteSocialBannerLayout target, View source) {
    this.target = target;

    target.mSocialIconImageView = Utils.findRequiredViewAsType(source, R.id.mgm_view_social_banner_social_icon, "field 'mSocialIconImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    InviteSocialBannerLayout target = this.target;
    // The target is cleared first, so a second unbind is detected and rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSocialIconImageView = null;
  }
}
