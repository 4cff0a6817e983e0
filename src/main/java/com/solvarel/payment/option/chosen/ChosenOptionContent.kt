package com.solvarel.payment.option.chosen

import com.solvarel.payment.creditcard.type.CardType

/**
 * What the chosen option row shows: nothing yet, or the card's label and type.
 */
sealed class ChosenOptionContent {
    object CHOSEN_OPTION_CONTENT_EMPTY : ChosenOptionContent()
    data class Selected(val label: String, val cardType: CardType) : ChosenOptionContent()
}
