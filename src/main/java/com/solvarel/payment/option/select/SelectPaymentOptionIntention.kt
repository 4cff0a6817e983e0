package com.solvarel.payment.option.select

import com.solvarel.payment.model.PaymentOptionWrapper

sealed class SelectPaymentOptionIntention {
    object INITIAL : SelectPaymentOptionIntention()
    object LAST_STATE : SelectPaymentOptionIntention()
    object SELECT_ADD_NEW_CARD : SelectPaymentOptionIntention()
    object SELECT_USE_SELECTED_CARD : SelectPaymentOptionIntention()
    /** A card was just added on the create option screen. */
    data class OPTION_CREATED(val option: PaymentOptionWrapper) : SelectPaymentOptionIntention()
}
