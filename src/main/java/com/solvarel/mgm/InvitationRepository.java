package com.solvarel.mgm;

/**
 * The invitations the user has sent and may still send.
 */
public interface InvitationRepository {
}
