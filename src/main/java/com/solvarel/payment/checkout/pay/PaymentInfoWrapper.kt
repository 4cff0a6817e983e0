package com.solvarel.payment.checkout.pay

/**
 * Sealed: a when over its subclasses needs no else branch.
 */
sealed class PaymentInfoWrapper {

}
