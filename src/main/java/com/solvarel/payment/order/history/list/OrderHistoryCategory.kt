package com.solvarel.payment.order.history.list

/**
 * order sorts the groups of the history list.
 */
enum class OrderHistoryCategory(val order: Int) {
    COMPLETED(0),
    PENDING(1),
    DECLINED(2)
}
