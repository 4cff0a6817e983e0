/*
 * Holds three ordinal-indexed tables for Kotlin when-expressions. The mvi Error table maps
 * NETWORK_ERROR to 1 and SUBSCRIBE_FAILED to 2. The PaymentFinishedStatus table maps only CAPTURED
 * to 1. The OfficialAccountFollowStatus table maps TRUE to 1 and FALSE to 2.
 */
package com.solvarel.content.content.offerwithpricescreen;

import com.solvarel.content.model.business.OfficialAccountFollowStatus;
import com.solvarel.payment.checkout.PaymentFinishedStatus;

// Ordinal lookup tables for when-expressions over the enums below.
@kotlin.Metadata
public final class OfferWithPriceWhenMappings {
    /**
     * This table is sized in its own declaration, which runs before the static block, so the block
     * can fill it at once. The other two tables are allocated inside the block before they are
     * filled.
     */
    public static final int[] $SwitchMap$com$veon$content$content$offerwithpricescreen$mvi$Error = new int[com.solvarel.content.content.offerwithpricescreen.mvi.Error.values().length];
    public static final int[] $SwitchMap$com$veon$payment$checkout$PaymentFinishedStatus;
    public static final int[] $SwitchMap$com$veon$content$model$business$OfficialAccountFollowStatus;

    static {
        $SwitchMap$com$veon$content$content$offerwithpricescreen$mvi$Error[com.solvarel.content.content.offerwithpricescreen.mvi.Error.NETWORK_ERROR.ordinal()] = 1;
        $SwitchMap$com$veon$content$content$offerwithpricescreen$mvi$Error[com.solvarel.content.content.offerwithpricescreen.mvi.Error.SUBSCRIBE_FAILED.ordinal()] = 2;
        $SwitchMap$com$veon$payment$checkout$PaymentFinishedStatus = new int[PaymentFinishedStatus.values().length];
        // Every PaymentFinishedStatus constant other than CAPTURED keeps the default 0, matching
        // none of the numbered cases.
        $SwitchMap$com$veon$payment$checkout$PaymentFinishedStatus[PaymentFinishedStatus.CAPTURED.ordinal()] = 1;
        $SwitchMap$com$veon$content$model$business$OfficialAccountFollowStatus = new int[OfficialAccountFollowStatus.values().length];
        $SwitchMap$com$veon$content$model$business$OfficialAccountFollowStatus[OfficialAccountFollowStatus.TRUE.ordinal()] = 1;
        $SwitchMap$com$veon$content$model$business$OfficialAccountFollowStatus[OfficialAccountFollowStatus.FALSE.ordinal()] = 2;
    }
}
