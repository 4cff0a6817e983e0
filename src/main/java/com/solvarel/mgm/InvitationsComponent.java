package com.solvarel.mgm;

import com.solvarel.common.injection.component.ScreenComponent;

/**
 * Hands out the invitation repository to the screens that show or send invitations.
 */
public interface InvitationsComponent extends ScreenComponent {
    InvitationRepository invitationRepository();

    interface Builder {
        InvitationsComponent build();

        ScreenComponent buildComponent();
    }
}
