package com.solvarel.payment.order.receipt

import android.support.annotation.ColorRes
import com.solvarel.veon.russia.R

/**
 * colorRes is the text colour of the price shown for an order in this status.
 */
enum class ReceiptOrderStatus(@ColorRes val colorRes: Int) {
    PENDING(R.color.payment_order_status_pending),
    CONFIRMED(R.color.payment_order_status_completed),
    REDEEMED(R.color.payment_order_status_completed),
    EXPIRED(R.color.payment_order_status_completed),
    DECLINED(R.color.payment_order_status_declined)
}
