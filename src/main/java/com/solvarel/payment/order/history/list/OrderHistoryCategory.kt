package com.solvarel.payment.order.history.list

enum class OrderHistoryCategory {
    PENDING,
    COMPLETED,
    DECLINED
}
