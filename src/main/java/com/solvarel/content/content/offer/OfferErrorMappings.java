/*
 * Maps OfferState.Error constants to case numbers for a Kotlin when-expression: PROMO_FAILED to 1
 * and SUBSCRIBE_FAILED to 2, with any other constant left at 0.
 */
package com.solvarel.content.content.offer;

// Ordinal lookup table for when-expressions over Error.
@kotlin.Metadata
public final class OfferErrorMappings {
    public static final int[] $SwitchMap$com$veon$content$content$offer$Error = new int[OfferState.Error.values().length];

    static {
        $SwitchMap$com$veon$content$content$offer$Error[OfferState.Error.PROMO_FAILED.ordinal()] = 1;
        $SwitchMap$com$veon$content$content$offer$Error[OfferState.Error.SUBSCRIBE_FAILED.ordinal()] = 2;
    }
}
