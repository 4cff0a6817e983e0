/*
 * Fetches an offer only when ContentOfferStore has no entry for its code; otherwise it completes
 * immediately.
 */
package com.solvarel.content.contentfull

import android.content.Context
import com.solrevik.button.db.model.callhistory.ContentOfferStore
import io.reactivex.Completable

class EnsureOfferUseCase(
        private val context: Context,
        private val fetchOfferUseCase: FetchOfferUseCase
) {

    /**
     * The store lookup runs when execute is called, not when the Completable is subscribed.
     */
    fun execute(offerId: String): Completable =
            if (ContentOfferStore.findByCode(context, offerId) == null) {
                fetchOfferUseCase.execute(offerId)
            } else Completable.complete()
}
