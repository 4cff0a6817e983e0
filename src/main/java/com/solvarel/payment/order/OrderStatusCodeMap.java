/*
 * Holds a per-constant integer table for OrderStatusCode, indexed by each constant's ordinal.
 */
package com.solvarel.payment.order;

import com.solvarel.payment.model.OrderStatusCode;

// Ordinal lookup table used by switches over OrderStatusCode.
public final class OrderStatusCodeMap
{
    public static final int[] $SwitchMap$com$veon$payment$model$OrderStatusCode = new int[OrderStatusCode.values().length];

    static
    {
        // ORDER_CREATED is the only constant set to 1; every other slot stays 0 and matches no
        // case label.
        $SwitchMap$com$veon$payment$model$OrderStatusCode[OrderStatusCode.ORDER_CREATED.ordinal()] = 1;
    }
}
