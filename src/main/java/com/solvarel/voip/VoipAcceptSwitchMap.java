/*
 * Holds two int tables indexed by enum ordinal, one for session states and one for termination
 * reasons, each filled once when the class is first initialised.
 */
package com.solvarel.voip;

import com.solvarel.jingle.JingleSession;
import com.solvarel.xmpp.jingle.Reason;

import kotlin.Metadata;

/**
 * Ordinal lookup tables backing the when-expressions over the accepted state and termination reasons.
 */
@Metadata
public final class VoipAcceptSwitchMap {
    public static final int[] $SwitchMap$com$veon$jingle$JingleSession$SessionState = new int[JingleSession.SessionState.values().length];
    public static final int[] $SwitchMap$com$veon$xmpp$jingle$Reason;

    static {
        // Only ACCEPTED, SUCCESS and CANCEL get nonzero entries (1, 1 and 2); every other ordinal
        // keeps the default 0, which a lookup treats as no matching case.
        $SwitchMap$com$veon$jingle$JingleSession$SessionState[JingleSession.SessionState.ACCEPTED.ordinal()] = 1;
        $SwitchMap$com$veon$xmpp$jingle$Reason = new int[Reason.values().length];
        $SwitchMap$com$veon$xmpp$jingle$Reason[Reason.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$veon$xmpp$jingle$Reason[Reason.CANCEL.ordinal()] = 2;
    }
}
