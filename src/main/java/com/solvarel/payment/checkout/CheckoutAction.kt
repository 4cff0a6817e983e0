/*
 * Checkout screen actions: init, pay, next step, add a payment method, last state.
 */
package com.solvarel.payment.checkout

sealed class CheckoutAction {
    object Init : CheckoutAction()
    object Pay : CheckoutAction()
    object Next : CheckoutAction()
    object EnterPaymentMethod : CheckoutAction()
    object GetLastState : CheckoutAction()
}
