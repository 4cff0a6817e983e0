/*
 * Notification hooks: show one for a peer jid, update it by session state, clear it.
 */
package com.solvarel.voip;

import com.solvarel.jingle.JingleSession;

public interface VoipServiceProvider {
    void updateNotification(JingleSession.SessionState newState);

    void showVoipNotification(String fullPeerJid, boolean isOutboundCall);

    void clearVoipNotification();
}
