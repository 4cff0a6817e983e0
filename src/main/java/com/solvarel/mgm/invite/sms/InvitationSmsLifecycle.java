package com.solvarel.mgm.invite.sms;

import rx.Observable;

/**
 * Creates an SMS invitation between start and stop and reports loading, errors and the invitation
 * made.
 */
public interface InvitationSmsLifecycle {
    void start();

    void stop();

    Observable<Boolean> loadingState();

    Observable<Throwable> errorState();

    Observable<InvitationSmsData> dataState();
}
