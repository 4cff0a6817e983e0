package com.solvarel.mgm.invite.sms;

import rx.Observable;

/**
 * Sends the SMS invitations between start and stop and reports loading, errors and the sent
 * payload.
 */
public interface SmsInvitationController {
    void start();

    void stop();

    Observable<Boolean> loadingState();

    Observable<Throwable> errorState();

    Observable<InvitationSmsPayload> dataState();
}
