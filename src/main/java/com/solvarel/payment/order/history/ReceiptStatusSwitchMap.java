/*
 * Holds a second per-ordinal table for ReceiptOrderStatus with a different numbering from the
 * other receipt table in this package.
 */
package com.solvarel.payment.order.history;

import com.solvarel.payment.order.receipt.ReceiptOrderStatus;

// Ordinal lookup table used by switches over ReceiptOrderStatus.
public final class ReceiptStatusSwitchMap
{
    public static final int[] $SwitchMap$com$veon$payment$order$receipt$ReceiptOrderStatus = new int[ReceiptOrderStatus.values().length];

    static
    {
        // Here CONFIRMED is 1 and PENDING is 5, whereas the other table gives PENDING 1. Case
        // numbers therefore only mean something against the table a switch actually reads, and the
        // two are not interchangeable.
        $SwitchMap$com$veon$payment$order$receipt$ReceiptOrderStatus[ReceiptOrderStatus.CONFIRMED.ordinal()] = 1;
        $SwitchMap$com$veon$payment$order$receipt$ReceiptOrderStatus[ReceiptOrderStatus.REDEEMED.ordinal()] = 2;
        $SwitchMap$com$veon$payment$order$receipt$ReceiptOrderStatus[ReceiptOrderStatus.EXPIRED.ordinal()] = 3;
        $SwitchMap$com$veon$payment$order$receipt$ReceiptOrderStatus[ReceiptOrderStatus.DECLINED.ordinal()] = 4;
        $SwitchMap$com$veon$payment$order$receipt$ReceiptOrderStatus[ReceiptOrderStatus.PENDING.ordinal()] = 5;
    }
}
