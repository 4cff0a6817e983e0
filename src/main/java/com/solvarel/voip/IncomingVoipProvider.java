/*
 * Callback receiving a peer jid string and whether the call carries video.
 */
package com.solvarel.voip;

public interface IncomingVoipProvider {
    void inboundJingleSession(String jid, boolean isVideoCall);
}
