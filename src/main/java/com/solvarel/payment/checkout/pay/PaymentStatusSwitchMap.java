/*
 * Holds a table from PaymentStatus ordinals to case numbers 1 through 6, one for each listed
 * status, for switch statements over payment status.
 */
package com.solvarel.payment.checkout.pay;

import com.solvarel.payment.model.PaymentStatus;

import kotlin.Metadata;

@Metadata
public final class PaymentStatusSwitchMap {
    /**
     * Indexed by ordinal and sized from PaymentStatus.values() when the class initializes. Any
     * status not assigned below keeps 0 and matches no case.
     */
    public static final int[] $SwitchMap$com$veon$payment$model$PaymentStatus = new int[PaymentStatus.values().length];

    static {
        // The case numbers come from these assignments, not from the enum ordinals, so reordering
        // the enum constants leaves each status's number unchanged.
        $SwitchMap$com$veon$payment$model$PaymentStatus[PaymentStatus.PAYMENT_INITIATED.ordinal()] = 1;
        $SwitchMap$com$veon$payment$model$PaymentStatus[PaymentStatus.PAYMENT_PENDING.ordinal()] = 2;
        $SwitchMap$com$veon$payment$model$PaymentStatus[PaymentStatus.THREE_D_SECURE_INITIATED.ordinal()] = 3;
        $SwitchMap$com$veon$payment$model$PaymentStatus[PaymentStatus.PAYMENT_CAPTURED.ordinal()] = 4;
        $SwitchMap$com$veon$payment$model$PaymentStatus[PaymentStatus.PAYMENT_FAILED.ordinal()] = 5;
        $SwitchMap$com$veon$payment$model$PaymentStatus[PaymentStatus.PAYMENT_CANCELLED.ordinal()] = 6;
    }
}
