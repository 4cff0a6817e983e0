/*
 * Done-screen variant of the social banner. It keeps the parent's presenter wiring and click flow,
 * but inflates the sent layout and reports clicks under a different analytics key.
 */
package com.solvarel.mgm.invite.social;

import android.content.Context;
import android.util.AttributeSet;

import com.solvarel.veon.russia.R;
import com.jaldatro.veon.sdk.widget.LayoutInflation;

public class InviteSocialBannerLayoutSent extends InviteSocialBannerLayout {

    public InviteSocialBannerLayoutSent(Context context) {
        super(context);
    }

    public InviteSocialBannerLayoutSent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InviteSocialBannerLayoutSent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        LayoutInflation.inflateLayout(R.layout.mgm_view_social_banner_sent, this);
    }

    @Override
    protected int getClicksTrackingKeyId() {
        return R.string.click_sharing_social_done_screen;
    }
}
