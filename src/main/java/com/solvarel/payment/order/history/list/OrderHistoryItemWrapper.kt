package com.solvarel.payment.order.history.list

import com.solvarel.payment.order.receipt.OrderReceipt

/**
 * A row of the order history: a category header with its count, or one order of that category.
 */
sealed class OrderHistoryItemWrapper {

    abstract fun group(): OrderHistoryCategory

    data class Header(val category: OrderHistoryCategory, val count: Int) : OrderHistoryItemWrapper() {
        override fun group(): OrderHistoryCategory = category
    }

    data class Item(val category: OrderHistoryCategory, val receipt: OrderReceipt, val date: String) : OrderHistoryItemWrapper() {
        override fun group(): OrderHistoryCategory = category

        val order: OrderReceipt
            get() = receipt

        val updateDate: String
            get() = date
    }
}
