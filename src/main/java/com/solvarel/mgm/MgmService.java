/*
 * Invitation server calls expressed as RxJava 1 Completable and Single results: completing an
 * invitation, reading the invite limit, getting a social invite code, and sending SMS invites.
 */
package com.solvarel.mgm;

import com.solvarel.mgm.invite.sms.InvitationSmsPayload;
import com.solvarel.mgm.invite.sms.limit.model.InvitationLimit;

import rx.Completable;
import rx.Single;

public interface MgmService {
    Completable completeInvitation(String invitationId);

    Single<InvitationLimit> getInvitationLimit();

    Single<String> createSocialInviteCode(String subscriberId);

    Completable sendSmsInvites(String invitationId, InvitationSmsPayload payload);
}
