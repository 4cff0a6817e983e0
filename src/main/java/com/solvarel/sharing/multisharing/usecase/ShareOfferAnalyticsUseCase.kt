/*
 * Looks up an offer by id and records a SHARE content event for it with the analytics tracker.
 * execute passes the offer through OfferAnalyticsMapper, which wraps the tracking call in
 * Completable.fromAction. As a result the event fires only on subscription, once for the offer
 * that is found.
 */
package com.solvarel.sharing.multisharing.usecase

import com.solrevik.button.image.ImageUtils
import com.solvarel.analytics.core.Content
import com.solvarel.common.analytics.AnalyticsContract
import com.solvarel.common.analytics.AnalyticsTracker
import com.solvarel.content.model.business.legacy.OfferSummary
import com.solvarel.content.repositories.legacy.OfferRepository
import io.reactivex.Completable
import io.reactivex.functions.Function

open class ShareOfferAnalyticsUseCase(private val offerRepository: OfferRepository) {

    fun execute(offerId: String): Completable {
        // If the lookup emits no offer, nothing is tracked, and an error from the lookup becomes
        // this Completable's error.
        return offerRepository.getOfferByOfferId(offerId).flatMapCompletable(OfferAnalyticsMapper)
    }

    private object OfferAnalyticsMapper : Function<OfferSummary, Completable> {
        override fun apply(t: OfferSummary): Completable {
            return toShareAnalytics(t)
        }

        private fun toShareAnalytics(offerSummary: OfferSummary): Completable {
            return Completable.fromAction {
                // The channel id is sent as a string; the last argument is the contentTypeName
                // template formatted with the integer 1.
                AnalyticsTracker.trackContentEvent("SHARE",
                        offerSummary.channelId.toString(),
                        offerSummary.type,
                        Content.EventType.STORY,
                        "",
                        AnalyticsContract.ContentType.STORY_PAGE.contentTypeName,
                        ImageUtils.getContentTypeFromBusiness(offerSummary),
                        String.format(
                                AnalyticsContract.ContentType.VEON_TO_VEON.contentTypeName,
                                1))
            }
        }

    }
}
