package com.solvarel.payment.option.list.item

import com.solvarel.payment.model.PaymentOption
import com.solvarel.payment.option.chosen.ChosenOptionContent

/**
 * One row of the options list: the card's label and type as shown, the saved option behind it
 * and whether it is the preferred one.
 */
data class OptionItem(
    val content: ChosenOptionContent.Selected,
    val paymentOption: PaymentOption,
    val isPreferred: Boolean
)
