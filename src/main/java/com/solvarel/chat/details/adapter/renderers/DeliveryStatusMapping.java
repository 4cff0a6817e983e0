/*
 * Builds, once at class initialization, an int table indexed by DeliveryStatus ordinal that maps
 * each of the six listed constants to a case number from 1 to 6.
 */
package com.solvarel.chat.details.adapter.renderers;

import com.solvarel.chat.details.adapter.DeliveryStatus;

// Ordinal lookup table for switches over DeliveryStatus.
public final class DeliveryStatusMapping {
    /**
     * Sized from values().length, so any constant not listed keeps the default 0; for example the
     * slot at READ.ordinal() holds 3.
     */
    public static final int[] $SwitchMap$com$veon$chat$details$adapter$DeliveryStatus = new int[DeliveryStatus.values().length];

    static {
        $SwitchMap$com$veon$chat$details$adapter$DeliveryStatus[DeliveryStatus.NO_STATUS.ordinal()] = 1;
        $SwitchMap$com$veon$chat$details$adapter$DeliveryStatus[DeliveryStatus.DELIVERED.ordinal()] = 2;
        $SwitchMap$com$veon$chat$details$adapter$DeliveryStatus[DeliveryStatus.READ.ordinal()] = 3;
        $SwitchMap$com$veon$chat$details$adapter$DeliveryStatus[DeliveryStatus.SEND_STARTED.ordinal()] = 4;
        $SwitchMap$com$veon$chat$details$adapter$DeliveryStatus[DeliveryStatus.SEND_COMPLETE.ordinal()] = 5;
        $SwitchMap$com$veon$chat$details$adapter$DeliveryStatus[DeliveryStatus.SEND_ERROR.ordinal()] = 6;
    }
}
