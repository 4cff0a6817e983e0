/*
 * Holds a table that turns a PaymentApiErrorStatus ordinal into a small case number used by switch
 * statements over that enum.
 */
package com.solvarel.payment.checkout.pay;

import com.solvarel.payment.model.PaymentApiErrorStatus;

import kotlin.Metadata;

@Metadata
public final class ApiErrorSwitchMap {
    /**
     * Sized to the number of enum values. ORDER_EXPIRED maps to 1 and ORDER_CANCELLED to 2; every
     * other status stays 0 and matches neither case.
     */
    public static final int[] $SwitchMap$com$veon$payment$model$PaymentApiErrorStatus = new int[PaymentApiErrorStatus.values().length];

    static {
        $SwitchMap$com$veon$payment$model$PaymentApiErrorStatus[PaymentApiErrorStatus.ORDER_EXPIRED.ordinal()] = 1;
        $SwitchMap$com$veon$payment$model$PaymentApiErrorStatus[PaymentApiErrorStatus.ORDER_CANCELLED.ordinal()] = 2;
    }
}
