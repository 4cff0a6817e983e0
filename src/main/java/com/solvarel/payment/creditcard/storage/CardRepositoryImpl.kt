package com.solvarel.payment.creditcard.storage

import com.solvarel.payment.creditcard.CreditCardModel
import io.reactivex.Maybe
import javax.inject.Inject

/**
 * Holds the card in memory only; it never reaches the disk.
 */
class CardRepositoryImpl @Inject constructor() : CardRepository {

    @Volatile
    private var card: CreditCardModel? = null

    override fun saveCard(card: CreditCardModel) {
        this.card = card
    }

    override fun getCard(): Maybe<CreditCardModel> = Maybe.fromCallable<CreditCardModel> { card }

    override fun clear() {
        card = null
    }
}
