/*
 * What the chosen-option view asks for; ChangeOption carries the option returned by the chooser or
 * the card form.
 */
package com.solvarel.payment.option.chosen

import com.solvarel.payment.model.PaymentOptionWrapper

sealed class ChosenOptionIntention {
    object Close : ChosenOptionIntention()
    object Submit : ChosenOptionIntention()
    object SelectOption : ChosenOptionIntention()
    object CreateOption : ChosenOptionIntention()
    object LastState : ChosenOptionIntention()
    data class ChangeOption(val value: PaymentOptionWrapper) : ChosenOptionIntention()
}
