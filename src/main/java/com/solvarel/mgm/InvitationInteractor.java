/*
 * Declares the invitation flow as RxJava 1 streams: creating a social invitation with its link,
 * reading link error codes, saving an id taken from a deep link, completing a stored invitation,
 * and sending SMS invites.
 */
package com.solvarel.mgm;

import android.app.Activity;
import android.content.Intent;

import com.solvarel.mgm.invite.InvitationEssentialData;
import com.solvarel.mgm.invite.sms.InvitationSmsPayload;
import com.solvarel.mgm.invite.social.InviteParams;

import rx.Completable;
import rx.Observable;

public interface InvitationInteractor {
    Observable<InvitationEssentialData> createInvitation(Activity activity, InviteParams inviteParams, String message);

    Observable<Integer> observeErrorCodes();

    Completable handleDeepLink(Intent intent);

    Completable refreshInvitationState();

    Observable<InvitationSmsPayload> sendSmsInvite(String invitationId, InvitationSmsPayload invitationSmsPayload);
}
