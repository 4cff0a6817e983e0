package com.solvarel.payment.checkout

sealed class CheckoutResult {
    /** The order being paid: its title, its price as shown, and whether a receipt email is needed. */
    data class OrderResult(val title: String, val price: String, val emailRequired: Boolean) : CheckoutResult()
    /** Everything needed is there: pay. */
    object EnablePay : CheckoutResult()
    /** Something is missing (an email, the CVV): pay is not possible yet. */
    object DisablePay : CheckoutResult()
    /** A saved card is chosen: its CVV is asked for next. */
    object EnablePayWithoutCvv : CheckoutResult()
    /** No option chosen and no email needed: add a payment method. */
    object EnablePayWithoutEmail : CheckoutResult()
    object ShowCvvInput : CheckoutResult()
    object HideCvvInput : CheckoutResult()
    object LastState : CheckoutResult()
}
