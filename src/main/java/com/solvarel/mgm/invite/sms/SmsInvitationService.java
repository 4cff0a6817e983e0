package com.solvarel.mgm.invite.sms;

import com.solvarel.mgm.invite.InvitationEssentialData;

/**
 * The texts of an SMS invitation.
 */
public interface SmsInvitationService {

    /**
     * The message stored with a new invitation.
     */
    String getInvitationMessage();

    /**
     * The SMS text for a created invitation: its message and its link.
     */
    String createSmsText(InvitationEssentialData data);
}
