/*
 * Builds seven int tables in its static initializer, run once when the class is first touched: six
 * indexed by JingleSession.SessionState ordinals and one by JingleSession.Info ordinals. Each
 * table gives its listed constants branch numbers 1, 2, 3 and so on in assignment order, and
 * leaves every other ordinal at the array default of 0.
 */
package com.solvarel.jingle;

// Ordinal-to-branch tables for when-expressions over JingleSession.SessionState and JingleSession.Info.
@kotlin.Metadata
public final class OfferSwitchMaps {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;
    public static final int[] $EnumSwitchMapping$3;
    public static final int[] $EnumSwitchMapping$4;
    public static final int[] $EnumSwitchMapping$5;
    public static final int[] $EnumSwitchMapping$6;

    static {
        // This table has a single entry: only OFFER_READY gets 1, so any other state reads 0 and
        // takes no numbered branch.
        int[] offerReadyStates = new int[JingleSession.SessionState.values().length];
        $EnumSwitchMapping$0 = offerReadyStates;
        offerReadyStates[JingleSession.SessionState.OFFER_READY.ordinal()] = 1;

        int[] offerStates = new int[JingleSession.SessionState.values().length];
        $EnumSwitchMapping$1 = offerStates;
        offerStates[JingleSession.SessionState.OFFERED.ordinal()] = 1;
        $EnumSwitchMapping$1[JingleSession.SessionState.OFFER_ACK.ordinal()] = 2;
        $EnumSwitchMapping$1[JingleSession.SessionState.OFFER_READY.ordinal()] = 3;
        $EnumSwitchMapping$1[JingleSession.SessionState.REMOTE_RINGING.ordinal()] = 4;

        // Sized by JingleSession.Info rather than SessionState, so it is indexed with an Info
        // ordinal; RINGING is its only numbered entry.
        int[] ringingInfos = new int[JingleSession.Info.values().length];
        $EnumSwitchMapping$2 = ringingInfos;
        ringingInfos[JingleSession.Info.RINGING.ordinal()] = 1;

        int[] outgoingStates = new int[JingleSession.SessionState.values().length];
        $EnumSwitchMapping$3 = outgoingStates;
        outgoingStates[JingleSession.SessionState.OFFERED.ordinal()] = 1;
        $EnumSwitchMapping$3[JingleSession.SessionState.OFFER_ACK.ordinal()] = 2;
        $EnumSwitchMapping$3[JingleSession.SessionState.REMOTE_RINGING.ordinal()] = 3;

        // As a worked lookup, OFFER_TIMEOUT reads 6 and ACCEPT_READY reads 5, while OFFER_READY,
        // which is 3 in $EnumSwitchMapping$1, reads 0 here.
        int[] callStates = new int[JingleSession.SessionState.values().length];
        $EnumSwitchMapping$4 = callStates;
        callStates[JingleSession.SessionState.OFFERED.ordinal()] = 1;
        $EnumSwitchMapping$4[JingleSession.SessionState.OFFER_ACK.ordinal()] = 2;
        $EnumSwitchMapping$4[JingleSession.SessionState.REMOTE_RINGING.ordinal()] = 3;
        $EnumSwitchMapping$4[JingleSession.SessionState.ACCEPTED.ordinal()] = 4;
        $EnumSwitchMapping$4[JingleSession.SessionState.ACCEPT_READY.ordinal()] = 5;
        $EnumSwitchMapping$4[JingleSession.SessionState.OFFER_TIMEOUT.ordinal()] = 6;

        int[] acceptedStates = new int[JingleSession.SessionState.values().length];
        $EnumSwitchMapping$5 = acceptedStates;
        acceptedStates[JingleSession.SessionState.ACCEPTED.ordinal()] = 1;

        int[] newStates = new int[JingleSession.SessionState.values().length];
        $EnumSwitchMapping$6 = newStates;
        newStates[JingleSession.SessionState.NEW.ordinal()] = 1;
    }
}
