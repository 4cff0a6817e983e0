package com.solvarel.content.repositories.legacy

import com.solvarel.content.model.business.legacy.OfferSummary
import io.reactivex.Maybe
import io.reactivex.Observable

/**
 * The offers kept in the legacy offers database. The observables emit again whenever the stored
 * offers change.
 */
interface OfferRepository {
    fun observeOffersInChannel(channelId: Long): Observable<List<OfferSummary>>

    /**
     * The daily offers of every channel, in daily order.
     */
    fun getDailyOffers(): Observable<List<OfferSummary>>

    fun getChannelOffers(channelId: Long): Observable<List<OfferSummary>>

    fun observeFavoriteOffers(): Observable<List<OfferSummary>>

    /**
     * Completes empty when no offer has this id.
     */
    fun getOfferByOfferId(offerId: String): Maybe<OfferSummary>
}
