/*
 * Provides two independent lookup tables over GetOfferWidget.GetOfferWidgetState ordinals, each
 * giving its own case numbers to a different subset of states. In the first table GET_OFFER is 1
 * and RELOAD is 2. In the second, QR_CODE is 1, EXPIRED_OFFER is 2 and OFFER_RAN_OUT is 3. A state
 * that is absent from a table reads 0 there.
 */
package com.solvarel.content.content.common;


public final class GetOfferWidgetStateMapping {
    public static final int[] $SwitchMap$com$veon$content$content$common$GetOfferWidget$GetOfferWidgetState = new int[GetOfferWidget.GetOfferWidgetState.values().length];
    /**
     * This array is final but has no initializer, so it must be assigned exactly once, in the
     * static block, before its entries are written.
     */
    public static final int[] $SwitchMap$com$veon$content$content$common$GetOfferWidget$GetOfferWidgetState$;

    static {
        $SwitchMap$com$veon$content$content$common$GetOfferWidget$GetOfferWidgetState[GetOfferWidget.GetOfferWidgetState.GET_OFFER.ordinal()] = 1;
        $SwitchMap$com$veon$content$content$common$GetOfferWidget$GetOfferWidgetState[GetOfferWidget.GetOfferWidgetState.RELOAD.ordinal()] = 2;
        $SwitchMap$com$veon$content$content$common$GetOfferWidget$GetOfferWidgetState$ = new int[GetOfferWidget.GetOfferWidgetState.values().length];
        $SwitchMap$com$veon$content$content$common$GetOfferWidget$GetOfferWidgetState$[GetOfferWidget.GetOfferWidgetState.QR_CODE.ordinal()] = 1;
        $SwitchMap$com$veon$content$content$common$GetOfferWidget$GetOfferWidgetState$[GetOfferWidget.GetOfferWidgetState.EXPIRED_OFFER.ordinal()] = 2;
        $SwitchMap$com$veon$content$content$common$GetOfferWidget$GetOfferWidgetState$[GetOfferWidget.GetOfferWidgetState.OFFER_RAN_OUT.ordinal()] = 3;
    }
}
