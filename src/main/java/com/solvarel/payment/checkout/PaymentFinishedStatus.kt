package com.solvarel.payment.checkout

/**
 * How a checkout ended. Only CAPTURED means the order was paid.
 */
enum class PaymentFinishedStatus {
    CAPTURED,
    FAILED,
    CANCELLED
}
