package com.solvarel.mgm;

import com.solvarel.common.model.Entity;
import com.solvarel.mgm.invite.sms.search.ContactSearchLayout;
import com.solvarel.mgm.invite.social.InviteSocialBannerLayout;

/**
 * Entity that injects dependencies into the contact search and social banner layouts.
 */
public interface InviteComponent extends Entity {
    void injectContactSearchLayout(ContactSearchLayout contactSearchLayout);

    void injectSocialBannerLayout(InviteSocialBannerLayout inviteSocialBannerLayout);
}
