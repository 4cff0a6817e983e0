/*
 * Holds four int tables, filled once by the static initializer when the class is first used; three
 * are indexed by JingleSession.Action ordinals and one by JingleSession.SessionState ordinals.
 */
package com.solvarel.jingle;

// Ordinal-to-branch tables for when-expressions over JingleSession.Action and JingleSession.SessionState.
@kotlin.Metadata
public final class ActionSwitchMaps {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;
    public static final int[] $EnumSwitchMapping$3;

    static {
        // Sizing by values().length keeps every ordinal in range even as constants are added;
        // entries never assigned stay 0, which matches none of the numbered branches.
        int[] initiateActions = new int[JingleSession.Action.values().length];
        $EnumSwitchMapping$0 = initiateActions;
        initiateActions[JingleSession.Action.SESSION_INITIATE.ordinal()] = 1;

        int[] transportActions = new int[JingleSession.Action.values().length];
        $EnumSwitchMapping$1 = transportActions;
        transportActions[JingleSession.Action.TRANSPORT_INFO.ordinal()] = 1;
        $EnumSwitchMapping$1[JingleSession.Action.SESSION_TERMINATE.ordinal()] = 2;

        int[] sessionActions = new int[JingleSession.Action.values().length];
        $EnumSwitchMapping$2 = sessionActions;
        // Numbers are local to each table: TRANSPORT_INFO is branch 1 in $EnumSwitchMapping$1 but
        // 3 here, and SESSION_INITIATE reads 0.
        sessionActions[JingleSession.Action.SESSION_INFO.ordinal()] = 1;
        $EnumSwitchMapping$2[JingleSession.Action.SESSION_ACCEPT.ordinal()] = 2;
        $EnumSwitchMapping$2[JingleSession.Action.TRANSPORT_INFO.ordinal()] = 3;
        $EnumSwitchMapping$2[JingleSession.Action.SESSION_TERMINATE.ordinal()] = 4;

        int[] terminatedStates = new int[JingleSession.SessionState.values().length];
        $EnumSwitchMapping$3 = terminatedStates;
        terminatedStates[JingleSession.SessionState.TERMINATED.ordinal()] = 1;
    }
}
