package com.solvarel.mgm.invite;

import android.app.Activity;
import android.content.Intent;

import com.solvarel.mgm.invite.social.InviteParams;

import rx.Observable;

/**
 * Makes the shareable invitation link and reads the invitation back from an opened link.
 */
public interface InvitationLinkSource {

    /**
     * The invitation id an opened link carries, or a single null when the intent has none.
     */
    Observable<String> retrieveInvitationId(Intent intent);

    Observable<String> createInvitationLink(Activity activity, InviteParams params, String invitationCode);

    /**
     * Error codes of failed link creations, for the view to explain.
     */
    Observable<Integer> observeErrorCodes();
}
