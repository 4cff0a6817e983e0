/*
 * Maps enum ordinals to small case numbers so a switch can branch on a fixed int. Each table is
 * sized by values().length, and any entry not set keeps Java's default of 0, which matches none of
 * the listed cases.
 */
package com.solvarel.jingle.event;

import com.solvarel.jingle.JingleSession;

import kotlin.Metadata;

// Ordinal lookup tables used by switches over JingleSession.Reason and CallEvent.Direction
@Metadata
public final class JingleSwitchMaps {
    public static final int[] $SwitchMap$com$veon$jingle$JingleSession$Reason = new int[JingleSession.Reason.values().length];
    public static final int[] $SwitchMap$com$veon$jingle$event$CallEvent$Direction;

    static {
        // CANCEL becomes case 1 and FAILED_APPLICATION becomes case 2, and every other Reason
        // reads 0.
        $SwitchMap$com$veon$jingle$JingleSession$Reason[JingleSession.Reason.CANCEL.ordinal()] = 1;
        $SwitchMap$com$veon$jingle$JingleSession$Reason[JingleSession.Reason.FAILED_APPLICATION.ordinal()] = 2;
        $SwitchMap$com$veon$jingle$event$CallEvent$Direction = new int[CallEvent.Direction.values().length];
        $SwitchMap$com$veon$jingle$event$CallEvent$Direction[CallEvent.Direction.INBOUND.ordinal()] = 1;
        $SwitchMap$com$veon$jingle$event$CallEvent$Direction[CallEvent.Direction.OUTBOUND.ordinal()] = 2;
    }
}
