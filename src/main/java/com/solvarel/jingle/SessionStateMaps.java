/*
 * Creates five SessionState-indexed int tables in the static initializer, which runs once before
 * any table is read; each maps a few states to branch numbers counted from 1 and leaves all others
 * at 0.
 */
package com.solvarel.jingle;

// Ordinal-to-branch tables for when-expressions over JingleSession.SessionState.
@kotlin.Metadata
public final class SessionStateMaps {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;
    public static final int[] $EnumSwitchMapping$3;
    public static final int[] $EnumSwitchMapping$4;

    static {
        // Every table is sized by values().length, so any SessionState ordinal indexes it in
        // range; a state missing from a table, such as TERMINATED in all five, reads 0.
        int[] offerStates = new int[JingleSession.SessionState.values().length];
        $EnumSwitchMapping$0 = offerStates;
        offerStates[JingleSession.SessionState.OFFERED.ordinal()] = 1;
        $EnumSwitchMapping$0[JingleSession.SessionState.OFFER_ACK.ordinal()] = 2;

        int[] acceptReadyStates = new int[JingleSession.SessionState.values().length];
        $EnumSwitchMapping$1 = acceptReadyStates;
        acceptReadyStates[JingleSession.SessionState.ACCEPT_READY.ordinal()] = 1;

        int[] newStates = new int[JingleSession.SessionState.values().length];
        $EnumSwitchMapping$2 = newStates;
        newStates[JingleSession.SessionState.NEW.ordinal()] = 1;

        int[] ringingStates = new int[JingleSession.SessionState.values().length];
        $EnumSwitchMapping$3 = ringingStates;
        ringingStates[JingleSession.SessionState.LOCAL_RINGING.ordinal()] = 1;
        $EnumSwitchMapping$3[JingleSession.SessionState.ACCEPTED.ordinal()] = 2;

        int[] pendingStates = new int[JingleSession.SessionState.values().length];
        $EnumSwitchMapping$4 = pendingStates;
        // OFFER_ACK reads 3 here but 2 in $EnumSwitchMapping$0, and ACCEPTED reads 0 here but 2 in
        // $EnumSwitchMapping$3.
        pendingStates[JingleSession.SessionState.NEW.ordinal()] = 1;
        $EnumSwitchMapping$4[JingleSession.SessionState.OFFERED.ordinal()] = 2;
        $EnumSwitchMapping$4[JingleSession.SessionState.OFFER_ACK.ordinal()] = 3;
        $EnumSwitchMapping$4[JingleSession.SessionState.LOCAL_RINGING.ordinal()] = 4;
    }
}
