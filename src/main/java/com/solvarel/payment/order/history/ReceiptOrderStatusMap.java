/*
 * Holds a per-ordinal table for ReceiptOrderStatus that numbers PENDING, CONFIRMED, REDEEMED,
 * EXPIRED and DECLINED as 1 to 5.
 */
package com.solvarel.payment.order.history;

import com.solvarel.payment.order.receipt.ReceiptOrderStatus;

// Ordinal lookup table used by switches over ReceiptOrderStatus.
public final class ReceiptOrderStatusMap
{
    public static final int[] $SwitchMap$com$veon$payment$order$receipt$ReceiptOrderStatus = new int[ReceiptOrderStatus.values().length];

    static
    {
        // Any constant not listed here keeps 0 and matches no case. The numbering is read only
        // against this table, so reordering these assignments changes which case each status
        // reaches.
        $SwitchMap$com$veon$payment$order$receipt$ReceiptOrderStatus[ReceiptOrderStatus.PENDING.ordinal()] = 1;
        $SwitchMap$com$veon$payment$order$receipt$ReceiptOrderStatus[ReceiptOrderStatus.CONFIRMED.ordinal()] = 2;
        $SwitchMap$com$veon$payment$order$receipt$ReceiptOrderStatus[ReceiptOrderStatus.REDEEMED.ordinal()] = 3;
        $SwitchMap$com$veon$payment$order$receipt$ReceiptOrderStatus[ReceiptOrderStatus.EXPIRED.ordinal()] = 4;
        $SwitchMap$com$veon$payment$order$receipt$ReceiptOrderStatus[ReceiptOrderStatus.DECLINED.ordinal()] = 5;
    }
}
