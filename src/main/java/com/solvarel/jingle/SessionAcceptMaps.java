/*
 * Fills two SessionState-indexed int tables once, at class initialization, mapping chosen states
 * to branch numbers and leaving the rest at 0.
 */
package com.solvarel.jingle;

// Ordinal-to-branch tables for when-expressions over JingleSession.SessionState.
@kotlin.Metadata
public final class SessionAcceptMaps {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        int[] activeStates = new int[JingleSession.SessionState.values().length];
        $EnumSwitchMapping$0 = activeStates;
        // Six states get 1 to 6 in assignment order, so TERMINATED reads 6, while NEW and
        // ACCEPT_READY, absent here, read 0.
        activeStates[JingleSession.SessionState.OFFER_ACK.ordinal()] = 1;
        $EnumSwitchMapping$0[JingleSession.SessionState.OFFERED.ordinal()] = 2;
        $EnumSwitchMapping$0[JingleSession.SessionState.ACCEPTED.ordinal()] = 3;
        $EnumSwitchMapping$0[JingleSession.SessionState.LOCAL_RINGING.ordinal()] = 4;
        $EnumSwitchMapping$0[JingleSession.SessionState.REMOTE_RINGING.ordinal()] = 5;
        $EnumSwitchMapping$0[JingleSession.SessionState.TERMINATED.ordinal()] = 6;

        int[] acceptStates = new int[JingleSession.SessionState.values().length];
        $EnumSwitchMapping$1 = acceptStates;
        // ACCEPTED is 3 in the first table but 1 here, since numbers count within each table only.
        acceptStates[JingleSession.SessionState.ACCEPTED.ordinal()] = 1;
        $EnumSwitchMapping$1[JingleSession.SessionState.ACCEPT_READY.ordinal()] = 2;
    }
}
