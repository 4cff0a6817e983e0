package com.solvarel.payment.checkout

sealed class CheckoutIntention {
    object Init : CheckoutIntention()
    object GetLastState : CheckoutIntention()
    /** The button pays with the chosen option. */
    object CheckoutButtonPaymentIntent : CheckoutIntention()
    /** The button moves on to the CVV of a saved card. */
    object CheckoutButtonNextIntent : CheckoutIntention()
    /** The button opens adding a payment method. */
    object CheckoutButtonAddPaymentIntent : CheckoutIntention()
}
