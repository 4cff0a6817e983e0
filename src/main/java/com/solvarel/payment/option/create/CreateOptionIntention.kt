/*
 * What the add-card screen asks for; Initial and Submit carry whether the screen runs in the sale
 * flow.
 */
package com.solvarel.payment.option.create

import com.solvarel.payment.creditcard.CreditCardModel

sealed class CreateOptionIntention {
    data class Initial(val isInSaleFlow: Boolean) : CreateOptionIntention()
    object ScanCard : CreateOptionIntention()
    object Close : CreateOptionIntention()
    data class Submit(
        val cardModel: CreditCardModel,
        val setAsDefault: Boolean,
        val isInSaleFlow: Boolean
    ) : CreateOptionIntention()
}
