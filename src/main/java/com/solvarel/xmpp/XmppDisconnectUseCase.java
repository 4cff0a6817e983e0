/*
 * Disconnects from XMPP as a Completable, which signals only completion or an error.
 */
package com.solvarel.xmpp;

import io.reactivex.Completable;

public interface XmppDisconnectUseCase {
   Completable disconnect();
}
