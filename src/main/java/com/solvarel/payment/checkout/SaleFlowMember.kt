package com.solvarel.payment.checkout

/**
 * Implemented by the payment screens: true when the screen is part of paying for an offer, false
 * when the user only manages payment methods.
 */
interface SaleFlowMember {
    val isInSaleFlow: Boolean
}
