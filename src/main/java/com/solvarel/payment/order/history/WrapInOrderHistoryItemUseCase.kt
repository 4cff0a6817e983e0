/*
 * Maps order receipts to history list items in input order, tagging each with a status-derived
 * category and an ItemDateHelper date. The mapping runs inside Single.fromCallable, so it runs on
 * each subscription, and an empty list yields an empty list.
 */
package com.solvarel.payment.order.history

import com.solvarel.payment.order.history.list.OrderHistoryCategory
import com.solvarel.payment.order.history.list.OrderHistoryItemWrapper
import com.solvarel.payment.order.receipt.OrderReceipt
import com.solvarel.payment.order.receipt.ReceiptOrderStatus
import io.reactivex.Single

class WrapInOrderHistoryItemUseCase(val itemDateHelper: ItemDateHelper) {

    fun execute(list: List<OrderReceipt>): Single<List<OrderHistoryItemWrapper.Item>> =
        Single.fromCallable {
            list.map { orderReceipt ->
                OrderHistoryItemWrapper.Item(
                    category = orderReceipt.getCategory(),
                    receipt = orderReceipt,
                    date = itemDateHelper.toItemDate(orderReceipt.orderCreatedAtDate)
                )
            }

        }

    /**
     * With no else branch, this when expression covers every status; CONFIRMED, REDEEMED and
     * EXPIRED all map to COMPLETED.
     */
    private fun OrderReceipt.getCategory(): OrderHistoryCategory = when (status) {
        ReceiptOrderStatus.CONFIRMED,
        ReceiptOrderStatus.REDEEMED,
        ReceiptOrderStatus.EXPIRED -> OrderHistoryCategory.COMPLETED
        ReceiptOrderStatus.DECLINED -> OrderHistoryCategory.DECLINED
        ReceiptOrderStatus.PENDING -> OrderHistoryCategory.PENDING
    }
}
