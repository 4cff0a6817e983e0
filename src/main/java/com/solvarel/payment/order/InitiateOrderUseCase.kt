package com.solvarel.payment.order

import io.reactivex.Single

/**
 * Creates an order for an offer, checking the connection first. Never fails: problems come back
 * as InitiateOrderResult.Error or NoConnection.
 */
interface InitiateOrderUseCase {
    fun execute(offerId: String): Single<InitiateOrderResult>
}
