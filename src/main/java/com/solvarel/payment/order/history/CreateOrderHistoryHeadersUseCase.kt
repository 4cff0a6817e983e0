/*
 * Counts order receipts by status and turns each non-zero count into a category header, delivered
 * as an RxJava Single. The counting and list building happen eagerly when execute is called. The
 * Single only hands back the already-built list through a private Callable.
 */
package com.solvarel.payment.order.history

import com.solvarel.payment.order.history.list.OrderHistoryCategory
import com.solvarel.payment.order.history.list.OrderHistoryItemWrapper.Header
import com.solvarel.payment.order.receipt.OrderReceipt
import com.solvarel.payment.order.receipt.ReceiptOrderStatus
import io.reactivex.Single
import java.util.concurrent.Callable

class CreateOrderHistoryHeadersUseCase {

    fun execute(list: List<OrderReceipt>): Single<List<Header>> {
        var completedCount = 0
        var pendingCount = 0
        var canceledCount = 0
        list.forEach { orderReceipt ->
            when (orderReceipt.status) {
                // CONFIRMED, EXPIRED and REDEEMED all count as completed. Any status outside these
                // five falls into else and adds to no header.
                ReceiptOrderStatus.CONFIRMED, ReceiptOrderStatus.EXPIRED, ReceiptOrderStatus.REDEEMED -> completedCount++
                ReceiptOrderStatus.PENDING -> pendingCount++
                ReceiptOrderStatus.DECLINED -> canceledCount++
                else -> {}
            }
        }
        // Headers come out in the fixed order COMPLETED, PENDING, DECLINED, and a zero count
        // yields no header. For example, statuses CONFIRMED, REDEEMED, DECLINED give COMPLETED(2)
        // and then DECLINED(1).
        val headers = mutableListOf<Header>()
        if (completedCount > 0)
            headers.add(Header(OrderHistoryCategory.COMPLETED, completedCount))
        if (pendingCount > 0)
            headers.add(Header(OrderHistoryCategory.PENDING, pendingCount))
        if (canceledCount > 0)
            headers.add(Header(OrderHistoryCategory.DECLINED, canceledCount))

        return Single.fromCallable(HeadersCallable(headers))
    }

    private class HeadersCallable(val headersList: List<Header>) : Callable<List<Header>> {

        override fun call(): List<Header> = getHeaders()

        fun getHeaders(): List<Header> = headersList
    }
}
