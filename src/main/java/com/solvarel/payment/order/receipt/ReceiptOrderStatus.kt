package com.solvarel.payment.order.receipt

enum class ReceiptOrderStatus {
    PENDING,
    CONFIRMED,
    REDEEMED,
    EXPIRED,
    DECLINED
}
