/*
 * Converts an order's status code into the status shown on a receipt. Several cancellation and
 * payment-failure codes collapse into DECLINED, and two in-progress payment codes both become
 * PENDING.
 */
package com.solvarel.payment.order.receipt

import com.solvarel.payment.model.OrderStatus
import com.solvarel.payment.model.OrderStatusCode

class ReceiptOrderStatusMapper {
    fun map(orderStatus: OrderStatus): ReceiptOrderStatus {
        return when (orderStatus.code) {
            OrderStatusCode.ORDER_CONSUMED -> ReceiptOrderStatus.REDEEMED
            OrderStatusCode.ORDER_DELIVERED -> ReceiptOrderStatus.CONFIRMED
            OrderStatusCode.ORDER_CANCELLED,
            OrderStatusCode.ORDER_CANCELLED_BY_MERCHANT,
            OrderStatusCode.PAYMENT_FAILED,
            OrderStatusCode.PAYMENT_INCOMPLETE -> ReceiptOrderStatus.DECLINED
            OrderStatusCode.ORDER_EXPIRED -> ReceiptOrderStatus.EXPIRED
            OrderStatusCode.PAYMENT_PENDING,
            OrderStatusCode.PAYMENT_ACCEPTED -> ReceiptOrderStatus.PENDING
            // A freshly created order has no receipt status, so mapping one fails at runtime
            // instead of returning a default.
            OrderStatusCode.ORDER_CREATED -> throw IllegalStateException("Order with OrderStatus ORDER_CREATED should not be mapped to ReceiptOrder")
        }
    }
}
