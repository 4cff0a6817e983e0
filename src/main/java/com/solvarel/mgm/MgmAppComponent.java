package com.solvarel.mgm;

import com.solvarel.common.model.Entity;
import com.solvarel.mgm.invite.sms.search.ContactSearchLayout;
import com.solvarel.mgm.invite.social.InviteSocialBannerLayout;

/**
 * The app-wide MGM graph (AppComponent.plus(SearchModule)): injects the contact search and social banner layouts.
 */
public interface MgmAppComponent extends Entity {
    void injectContactSearchLayout(ContactSearchLayout contactSearchLayout);

    void injectSocialBannerLayout(InviteSocialBannerLayout inviteSocialBannerLayout);
}
