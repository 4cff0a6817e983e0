/*
 * Contract for keeping one invitation code, switching on retrieval and reading the code back, with
 * each step as a deferred Rx operation.
 */
package com.solvarel.mgm.invite.social;

import rx.Completable;
import rx.Observable;

public interface InviteStateHolder {

    Completable clearInvitationCode();

    Completable saveInvitationCode(String invitationCode);

    Completable enableRetrieval();

    Observable<String> observeInvitationCode();

}
