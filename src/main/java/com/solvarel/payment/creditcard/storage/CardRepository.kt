package com.solvarel.payment.creditcard.storage

import com.solvarel.payment.creditcard.CreditCardModel
import io.reactivex.Maybe

/**
 * Keeps the card the user has just entered and validated until it has been turned into a payment
 * option.
 */
interface CardRepository {

    fun saveCard(card: CreditCardModel)

    fun getCard(): Maybe<CreditCardModel>

    fun clear()
}
