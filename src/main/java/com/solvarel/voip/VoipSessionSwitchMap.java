/*
 * Holds two ordinal-indexed int tables that map session states and termination reasons to case
 * numbers, filled once during class initialisation. Each array has one slot per enum constant, so
 * any ordinal is in range, and a constant not listed keeps the value 0.
 */
package com.solvarel.voip;

import com.solvarel.jingle.JingleSession;
import com.solvarel.xmpp.jingle.Reason;

import kotlin.Metadata;

/**
 * Ordinal lookup tables backing the when-expressions over session states and termination reasons.
 */
@Metadata
public final class VoipSessionSwitchMap {
    public static final int[] $SwitchMap$com$veon$jingle$JingleSession$SessionState = new int[JingleSession.SessionState.values().length];
    public static final int[] $SwitchMap$com$veon$xmpp$jingle$Reason;

    static {
        // The ten listed states get distinct numbers 1 to 10 in the order written; for example a
        // lookup for OFFER_ACK returns 4 wherever OFFER_ACK sits in the enum, so reordering the
        // enum leaves the case numbers unchanged.
        $SwitchMap$com$veon$jingle$JingleSession$SessionState[JingleSession.SessionState.NEW.ordinal()] = 1;
        $SwitchMap$com$veon$jingle$JingleSession$SessionState[JingleSession.SessionState.OFFERED.ordinal()] = 2;
        $SwitchMap$com$veon$jingle$JingleSession$SessionState[JingleSession.SessionState.OFFER_READY.ordinal()] = 3;
        $SwitchMap$com$veon$jingle$JingleSession$SessionState[JingleSession.SessionState.OFFER_ACK.ordinal()] = 4;
        $SwitchMap$com$veon$jingle$JingleSession$SessionState[JingleSession.SessionState.LOCAL_RINGING.ordinal()] = 5;
        $SwitchMap$com$veon$jingle$JingleSession$SessionState[JingleSession.SessionState.ACCEPT_READY.ordinal()] = 6;
        $SwitchMap$com$veon$jingle$JingleSession$SessionState[JingleSession.SessionState.REMOTE_RINGING.ordinal()] = 7;
        $SwitchMap$com$veon$jingle$JingleSession$SessionState[JingleSession.SessionState.ACCEPTED.ordinal()] = 8;
        $SwitchMap$com$veon$jingle$JingleSession$SessionState[JingleSession.SessionState.TERMINATED.ordinal()] = 9;
        $SwitchMap$com$veon$jingle$JingleSession$SessionState[JingleSession.SessionState.OFFER_TIMEOUT.ordinal()] = 10;
        // The reason table is created here rather than at its declaration and must exist before
        // the four writes below; reasons other than TIMEOUT, DECLINE, BUSY and FAILED_APPLICATION
        // read as 0.
        $SwitchMap$com$veon$xmpp$jingle$Reason = new int[Reason.values().length];
        $SwitchMap$com$veon$xmpp$jingle$Reason[Reason.TIMEOUT.ordinal()] = 1;
        $SwitchMap$com$veon$xmpp$jingle$Reason[Reason.DECLINE.ordinal()] = 2;
        $SwitchMap$com$veon$xmpp$jingle$Reason[Reason.BUSY.ordinal()] = 3;
        $SwitchMap$com$veon$xmpp$jingle$Reason[Reason.FAILED_APPLICATION.ordinal()] = 4;
    }
}
